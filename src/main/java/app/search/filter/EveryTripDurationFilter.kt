package app.search.filter

/**
 * Selected duration in whole [selectedDuration] or any transfer duration [TransferDurationFilter]
 */
data class EveryTripDurationFilter(val selectedDuration: Int) : FilterCriterion

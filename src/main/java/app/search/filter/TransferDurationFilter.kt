package app.search.filter

/**
 * Selected transfer duration - from the time, transfer to city, until the time arrive from this city
 */
data class TransferDurationFilter(val minDuration: Int, val maxDuration: Int) : FilterCriterion

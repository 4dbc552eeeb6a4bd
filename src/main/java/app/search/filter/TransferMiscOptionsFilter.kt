/*
 * Criterion combining allowed transfer counts with night-transfer and airport-change flags.
 */
package app.search.filter

data class TransferMiscOptionsFilter(
    val availableTransferCount: Set<Int>,
    val isNightTransfer: Boolean,
    val isAirportChange: Boolean
) : FilterCriterion

/*
 * Display summary of one leg, where the passenger strings may be null.
 */
package app.refund.state

data class SegmentSummaryState(
    val direction: String,
    val date: String,
    val fare: String,
    val icon: Int,
    val passengers: List<String>?,
)

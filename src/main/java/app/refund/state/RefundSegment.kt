/*
 * One segment of a record leg, holding direction and date text.
 */
package app.refund.state

data class RefundSegment(
    val direction: String = "",
    val date: String = "",
)

/*
 * Whether a void is possible, plus the refunded total for a void as a Long.
 */
package app.refund.model

class VoidAvailability(
    val isAvailable: Boolean,
    val voidRefundedTotal: Long,
)

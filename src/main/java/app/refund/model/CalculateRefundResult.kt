package app.refund.model

/** The refund sum the backend calculated, whether it is the compelled kind, and whether a support ticket was made instead. */
class CalculateRefundResult(
    val refundAmount: Long?,
    val isCompelled: Boolean,
    val hasTicketError: Boolean,
)

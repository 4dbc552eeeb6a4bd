package app.refund.model

/**
 * The outcome of a refund. This is a plain class, so equality is by reference.
 */
internal class RefundResult(
    val isRefunded: Boolean,
    val isTicketCreated: Boolean,
)

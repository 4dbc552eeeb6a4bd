package app.refund.model

/**
 * Result of a void: whether it went through, and whether a support ticket was made.
 */
class VoidResult(
    val isVoid: Boolean,
    val isTicketCreated: Boolean,
)

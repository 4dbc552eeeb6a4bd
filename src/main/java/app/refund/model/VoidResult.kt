package app.refund.model

/**
 * Result of a void. Only isTicketCreated can be read from outside.
 */
class VoidResult(
    private val isVoid: Boolean,
    val isTicketCreated: Boolean,
)

package app.refund.model

/**
 * Result of a void. Only isTicketCreated can be read from outside.
 */
internal class VoidResult(
    private val isVoid: Boolean,
    val isTicketCreated: Boolean,
)

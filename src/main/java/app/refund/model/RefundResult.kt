/*
 * Outcome of a refund: whether it went through and whether a ticket was created.
 */
package app.refund.model

class RefundResult(
    val isRefunded: Boolean,
    val isTicketCreated: Boolean,
)

/*
 * Status is REFUND when isTicketCreated is true and null when it is false; the flag itself is not
 * kept as a property.
 */
package refund.result2

import app.refund.model.TicketOperation

class RefundCreatedState(
    val email: String,
    val timeDescription: String,
    isTicketCreated: Boolean,
) : RefundState {
    override val status: TicketOperation? = isTicketCreated.takeIf { it }?.let { TicketOperation.REFUND }
}

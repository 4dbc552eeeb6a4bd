/*
 * Completed refund with email and time text; status is fixed to REFUND and isSuccess stays false.
 */
package refund.result2

import app.refund.model.TicketOperation

class RefundCompletedState(val email: String, val timeDescription: String) : RefundState {
    override val status: TicketOperation = TicketOperation.REFUND
}

/*
 * Void request result with email and time text; status is computed as VOID on each read and
 * isSuccess stays false.
 */
package refund.result2

import app.refund.model.TicketOperation

class VoidRequestedState(val email: String, val timeDescription: String) : RefundState {
    override val status: TicketOperation
        get() = TicketOperation.VOID
}

/*
 * Exchange result carrying email, cancellation kind and time text; status is fixed to EXCHANGE
 * while isSuccess stays false.
 */
package refund.result2

import app.refund.model.CancellationKind
import app.refund.model.TicketOperation

class ExchangeState(val email: String, val exchangeCategory: CancellationKind, val timeDescription: String) : RefundState {
    override val status: TicketOperation = TicketOperation.EXCHANGE
}

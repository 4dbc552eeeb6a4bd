/*
 * Sealed, Serializable result type whose implementations get isSuccess false and null status
 * unless they override them.
 */
package refund.result2

import app.refund.model.TicketOperation
import java.io.Serializable

sealed interface RefundState : Serializable {
    val isSuccess: Boolean
        get() = false

    val status: TicketOperation?
        get() = null
}

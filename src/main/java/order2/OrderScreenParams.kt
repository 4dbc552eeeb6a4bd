/*
 * Serializable screen arguments for the order screen, in two forms. One starts from a booking
 * token with optional deep-link source and reason; the other carries a ready booking request, its
 * prices, the ticket order and the payment details.
 */
package order2

import app.payment6.PaymentDetails
import app.melmedor.OblavoReason
import java.io.Serializable
import ru.zenvinex.api.booking.model.BaseTicketResponse
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.mainflow.data.network.model.steptwo.BookAndIssueJsonRequest

sealed interface OrderScreenParams : Serializable {

    class OblavoParams(
        val bookingToken: String,
        val deepLinkSource: String?,
        val oblavoReason: OblavoReason?,
    ) : OrderScreenParams

    /**
     * All five fields must be serializable at runtime, otherwise writing this object throws
     * NotSerializableException.
     */
    class PaymentParams(
        val request: BookAndIssueJsonRequest,
        val totalPrice: Price,
        val totalPriceNoPromoCode: Price,
        val order: BaseTicketResponse,
        val paymentDetails: PaymentDetails,
    ) : OrderScreenParams
}

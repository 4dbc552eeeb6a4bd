/*
 * Bundles a booking-and-issue request with its price, the price before the promo code, the ticket
 * response and payment details into one Serializable value, so the whole payment can be passed as
 * a single object.
 */
package app.payment6

import java.io.Serializable

import ru.zenvinex.api.booking.model.BaseTicketResponse
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.mainflow.data.network.model.steptwo.BookAndIssueJsonRequest

data class CommonPaymentRequest(
    val request: BookAndIssueJsonRequest,
    val price: Price,
    val priceWithoutPromoCode: Price,
    val ticketResponse: BaseTicketResponse,
    val paymentDetails: PaymentDetails
) : Serializable

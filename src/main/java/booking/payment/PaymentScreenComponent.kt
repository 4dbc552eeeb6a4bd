/*
 * Declares a component that injects a PaymentScreen, and a one-method factory that builds it from
 * BookingDependencies plus the price, price without promo code, ticket response, book-and-issue
 * request, optional details and payment details.
 */
package booking.payment

import app.payment6.PaymentDetails
import booking.payment.screen.PaymentScreen
import ru.zenvinex.api.booking.model.BaseTicketResponse
import ru.zenvinex.api.booking.model.steptwo.Details
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.mainflow.data.network.model.steptwo.BookAndIssueJsonRequest

interface PaymentScreenComponent {

    fun inject(target: PaymentScreen)

    fun interface Factory {
        fun create(
            deps: BookingDependencies,
            price: Price,
            priceWithoutPromoCode: Price,
            ticketResponse: BaseTicketResponse,
            bookAndIssueRequest: BookAndIssueJsonRequest,
            details: Details?,
            paymentDetails: PaymentDetails,
        ): PaymentScreenComponent
    }

    companion object {
        fun factory(): Factory {
            // Delegates to PaymentScreenComponentFactory; this interface holds no construction
            // logic itself.
            return PaymentScreenComponentFactory.factory()
        }
    }
}

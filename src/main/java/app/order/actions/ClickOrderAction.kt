/*
 * Builds the order_other_actions.click analytics event; at construction the init block adds route,
 * price and RefundAnalyticsUserParams fields, taken from an order and payment details that may be
 * null.
 */
package app.order.actions

import app.payment6.PaymentDetails
import app.refund.analytics2.RefundAnalyticsUserParams
import booking.analytics4.addOrderPrice
import booking.analytics4.addOrderRoute
import booking.analytics4.addUserParams
import params.AnalyticsEvent
import ru.zenvinex.api.booking.model.BaseTicketResponse

internal class ClickOrderAction(
    order: BaseTicketResponse?,
    paymentDetails: PaymentDetails?,
    userParams: RefundAnalyticsUserParams
) : AnalyticsEvent() {
    init {
        addOrderRoute(order)
        addOrderPrice(order, paymentDetails)
        addUserParams(order, userParams)
    }

    override fun eventName(): String = "order_other_actions.click"
}

/*
 * Builds the order_other_actions.show analytics event at construction, filling route, price and
 * session user fields from a nullable order and payment details; unlike the submit event, it adds
 * no reason or service amount.
 */
package app.order.actions

import app.payment6.PaymentDetails
import booking.analytics4.addOrderPrice
import booking.analytics4.addOrderRoute
import booking.analytics4.addSessionUserParams
import params.AnalyticsEvent
import ru.zenvinex.api.booking.model.BaseTicketResponse
import support2.SupportRequest

internal class ShowOrderAction(
    order: BaseTicketResponse?,
    paymentDetails: PaymentDetails?,
    userParams: SupportRequest,
) : AnalyticsEvent() {
    init {
        addOrderRoute(order)
        addOrderPrice(order, paymentDetails)
        addSessionUserParams(order, userParams)
    }

    override fun eventName(): String = "order_other_actions.show"
}

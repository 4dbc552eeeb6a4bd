/*
 * Builds the order_other_actions.error analytics event at construction from route, price and
 * session user fields, plus fields from the Throwable. It then adds reason and service_amount
 * taken from the SupportRequest.
 */
package app.order.actions

import app.payment6.PaymentDetails
import booking.analytics4.addErrorParams
import booking.analytics4.addOrderPrice
import booking.analytics4.addOrderRoute
import booking.analytics4.addSessionUserParams
import params.AnalyticsEvent
import ru.zenvinex.api.booking.model.BaseTicketResponse
import support2.SupportRequest

internal class ErrorOrderAction(
    order: BaseTicketResponse?,
    paymentDetails: PaymentDetails?,
    error: Throwable,
    userParams: SupportRequest,
) : AnalyticsEvent() {
    init {
        addOrderRoute(order)
        addOrderPrice(order, paymentDetails)
        addSessionUserParams(order, userParams)
        addErrorParams(error)

        put("reason", userParams.reason)
        put("service_amount", userParams.serviceAmount)
    }

    override fun eventName(): String = "order_other_actions.error"
}

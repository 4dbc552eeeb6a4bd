/*
 * Builds the order_other_actions.success analytics event at construction, filling route, price and
 * session user fields from a nullable order and payment details. It then adds reason and
 * service_amount directly from the SupportRequest.
 */
package app.order.actions

import app.payment6.PaymentDetails
import booking.analytics4.addOrderPrice
import booking.analytics4.addOrderRoute
import booking.analytics4.addSessionUserParams
import params.AnalyticsEvent
import ru.zenvinex.api.booking.model.BaseTicketResponse
import support2.SupportRequest

internal class SuccessOrderAction(
    order: BaseTicketResponse?,
    paymentDetails: PaymentDetails?,
    userParams: SupportRequest,
) : AnalyticsEvent() {
    init {
        addOrderRoute(order)
        addOrderPrice(order, paymentDetails)
        addSessionUserParams(order, userParams)

        put("reason", userParams.reason)
        put("service_amount", userParams.serviceAmount)
    }

    override fun eventName(): String = "order_other_actions.success"
}

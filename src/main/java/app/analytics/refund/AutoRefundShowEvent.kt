/*
 * Analytics event fired when the auto-refund screen is shown. The init block fills shared order
 * route, price, user and refund parameters through the booking.analytics4 extension helpers, then
 * adds screen context. eventName returns a fixed key.
 */
package app.analytics.refund

import booking.analytics4.addOrderPrice
import booking.analytics4.addOrderRoute
import booking.analytics4.addRefundParams
import booking.analytics4.addUserParams
import app.payment6.PaymentDetails
import app.refund.analytics2.RefundAnalyticsUserParams
import params.AnalyticsEvent
import ru.zenvinex.api.booking.model.BaseTicketResponse

class AutoRefundShowEvent(
    order: BaseTicketResponse?,
    paymentDetails: PaymentDetails?,
    userParams: RefundAnalyticsUserParams,
    refundTotalAmount: Long?,
    screen: String?,
    reason: String?,
    category: String?
) : AnalyticsEvent() {

    /**
     * The order, payment details and total are nullable and passed unchanged to the helpers, so
     * how a missing order is reported is up to those helpers.
     */
    init {
        addOrderRoute(order)
        addOrderPrice(order, paymentDetails)
        addUserParams(order, userParams)
        addRefundParams(order, refundTotalAmount)

        // Screen, reason and category may be null and go to addParam as they are.
        addParam("screen", screen)
        addParam("reason", reason)
        addParam("type_refund_exchange", category)
    }

    /**
     * Fixed key, unlike the click, partial-select, error and success events, which switch to the
     * exchange key.
     */
    override fun eventName(): String {
        return "order_refund.autorefund.show"
    }
}

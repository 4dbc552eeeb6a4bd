/*
 * Analytics event for submitting an auto-refund. It builds the same shared parameters as
 * AutoRefundShowEvent in the same order, then adds a fixed submit type and the screen context.
 * Only the extra submit_type parameter and the event name differ from the show event.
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

class AutoRefundSubmitEvent(
    order: BaseTicketResponse?,
    paymentDetails: PaymentDetails?,
    userParams: RefundAnalyticsUserParams,
    refundTotalAmount: Long?,
    screen: String?,
    reason: String?,
    category: String?
) : AnalyticsEvent() {

    init {
        addOrderRoute(order)
        addOrderPrice(order, paymentDetails)
        addUserParams(order, userParams)
        addRefundParams(order, refundTotalAmount)

        // Constant value; this event never reports any other submit type.
        addParam("submit_type", "continue")
        addParam("screen", screen)
        addParam("reason", reason)
        addParam("type_refund_exchange", category)
    }

    /**
     * Must differ from the show event's key so the two actions stay apart in analytics.
     */
    override fun eventName(): String {
        return "order_refund.autorefund.submit"
    }
}

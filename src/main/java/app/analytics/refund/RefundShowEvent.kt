/*
 * Event for showing the refund screen, adding only the screen name to the base order parameters.
 */
package app.analytics.refund

import analytics4.BaseTicketIxreNo
import app.refund.analytics2.RefundAnalyticsUserParams

internal class RefundShowEvent(
    userParams: RefundAnalyticsUserParams,
    properties: BaseTicketIxreNo,
    screen: String?
) : BaseOrderEvent(userParams, properties) {

    init {
        // May be null.
        addParam("screen", screen)
    }

    override fun eventName(): String {
        return "order_refund.show"
    }
}

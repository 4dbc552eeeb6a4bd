/*
 * Click event whose name depends on whether the flow is an exchange or a refund. The name is
 * chosen once in init and returned by eventName.
 */
package app.analytics.refund

import analytics4.BaseTicketIxreNo
import app.refund.analytics2.RefundAnalyticsUserParams

internal class ExchangeOrRefundClickEvent(
    userParams: RefundAnalyticsUserParams,
    properties: BaseTicketIxreNo
) : BaseOrderEvent(userParams, properties) {

    /**
     * Fixed at construction from userParams.isExchange, so the event name cannot change
     * afterwards.
     */
    private val actionName: String

    init {
        actionName = if (userParams.isExchange) {
            "order_exchange.click"
        } else {
            "order_refund.click"
        }
        addParam("is_autovoid", userParams.isVoid)
    }

    override fun eventName(): String {
        return actionName
    }
}

/*
 * Event for picking partial or full scope in the refund or exchange flow. It reuses
 * BaseRefundEvent, adds a description and the scope code, and picks both the event name and the
 * scope key from userParams.isExchange.
 */
package app.analytics.refund

import analytics4.BaseTicketIxreNo
import app.refund.analytics2.RefundAnalyticsUserParams
import app.refund.model.RefundScope
import app.refund3.toRequestValue

internal class PartialExchangeSelectEvent(
    description: String?,
    ticketsCount: RefundScope,
    userParams: RefundAnalyticsUserParams,
    properties: BaseTicketIxreNo
) : BaseRefundEvent(
    isAutoRefund = false,
    refundedTotalAmount = null,
    userParams = userParams,
    properties = properties
) {

    private val actionName: String

    init {
        actionName = if (userParams.isExchange) {
            "order_exchange.partial_exchange.select"
        } else {
            "order_refund.partial_refund.select"
        }

        // Free-text description; may be null.
        addParam("description", description)

        // The scope is sent under exchange_type or refund_type, using the same code as
        // RefundScope.toRequestValue gives for requests.
        val ticketCountCode = ticketsCount.toRequestValue()
        val field = if (userParams.isExchange) "exchange_type" else "refund_type"
        addParam(field, ticketCountCode)
    }

    override fun eventName(): String {
        return actionName
    }
}

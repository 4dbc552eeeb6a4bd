/*
 * Success event for refund or exchange. It reuses BaseRefundEvent's flags, total and currency, and
 * adds the scope code under a key and name chosen from userParams.isExchange.
 */
package app.analytics.refund

import analytics4.BaseTicketIxreNo
import app.refund.analytics2.RefundAnalyticsUserParams
import app.refund.model.RefundScope
import app.refund3.toRequestValue

internal class RefundSuccessEvent(
    isAutoRefund: Boolean,
    refundedTotalAmount: Long?,
    ticketsCount: RefundScope,
    userParams: RefundAnalyticsUserParams,
    properties: BaseTicketIxreNo
) : BaseRefundEvent(isAutoRefund, refundedTotalAmount, userParams, properties) {

    private val actionName: String

    init {
        // For example, a refund with isExchange false is logged as order_refund.success.
        actionName = if (userParams.isExchange) {
            "order_exchange.success"
        } else {
            "order_refund.success"
        }

        // Uses the same RefundScope encoding and key choice as the error and partial-select
        // events.
        val ticketCountCode = ticketsCount.toRequestValue()
        val field = if (userParams.isExchange) "exchange_type" else "refund_type"
        addParam(field, ticketCountCode)
    }

    override fun eventName(): String {
        return actionName
    }
}

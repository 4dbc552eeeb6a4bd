/*
 * Failure event for refund or exchange. It builds on BaseRefundEvent's outcome parameters, then
 * adds a fixed error status, the message and the scope code, with the name and scope key chosen
 * from userParams.isExchange.
 */
package app.analytics.refund

import analytics4.BaseTicketIxreNo
import app.refund.analytics2.RefundAnalyticsUserParams
import app.refund.model.RefundScope
import app.refund3.toRequestValue

internal class RefundErrorEvent(
    errorMessage: String?,
    isAutoRefund: Boolean,
    refundedTotalAmount: Long?,
    ticketsCount: RefundScope,
    userParams: RefundAnalyticsUserParams,
    properties: BaseTicketIxreNo
) : BaseRefundEvent(isAutoRefund, refundedTotalAmount, userParams, properties) {

    private val actionName: String

    init {
        // For example, an exchange failure is logged as order_exchange.error with the scope under
        // exchange_type.
        actionName = if (userParams.isExchange) {
            "order_exchange.error"
        } else {
            "order_refund.error"
        }

        // Constant status, so every failure is sent with the same value and told apart only by
        // error_message.
        addParam("error_status", "fail")
        addParam("error_message", errorMessage)

        val ticketCountCode = ticketsCount.toRequestValue()
        // The key must match the one the success and partial-select events use so the scopes can
        // be compared.
        val field = if (userParams.isExchange) "exchange_type" else "refund_type"
        addParam(field, ticketCountCode)
    }

    override fun eventName(): String {
        return actionName
    }
}

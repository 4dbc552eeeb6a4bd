/*
 * Adds the refund-outcome parameters shared by the partial-select, error and success events on top
 * of BaseOrderEvent's order parameters: void and auto-refund flags, the refunded total and the
 * refund currency.
 */
package app.analytics.refund

import analytics4.BaseTicketIxreNo
import app.refund.analytics2.RefundAnalyticsUserParams

internal abstract class BaseRefundEvent(
    isAutoRefund: Boolean,
    refundedTotalAmount: Long?,
    userParams: RefundAnalyticsUserParams,
    properties: BaseTicketIxreNo
) : BaseOrderEvent(userParams, properties) {

    init {
        addParam("is_autovoid", userParams.isVoid)
        addParam("is_autorefund", isAutoRefund)
        // The total is sent only for a void, so a non-void refund reports null even when an amount
        // is given.
        addParam("refund_total", if (userParams.isVoid) refundedTotalAmount else null)
        // Skipped entirely when there is no payment part, leaving both currency keys unset here.
        properties.paymentIxreNo?.run {
            addParam("refund_currency", currencyCode)
            addParam("refund_currency_to_rub", currencyRate)
        }
    }
}

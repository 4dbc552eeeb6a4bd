/*
 * Event for submitting a refund request, adding category, reason, screen, full-refund and
 * attachment flags to the base order parameters.
 */
package app.analytics.refund

import analytics4.BaseTicketIxreNo
import app.refund.analytics2.RefundAnalyticsUserParams

internal class RefundSubmitEvent(
    properties: BaseTicketIxreNo,
    userParams: RefundAnalyticsUserParams,
    refundCategory: String,
    refundReason: String?,
    screen: String?,
    isFullRefund: Boolean?,
    isFileAttached: Boolean
) : BaseOrderEvent(userParams, properties) {

    init {
        // refundCategory cannot be null, while reason and screen may be null.
        addParam("type_refund_exchange", refundCategory)
        addParam("reason", refundReason)
        addParam("screen", screen)
        addParam("is_full_refund", isFullRefund)
        addParam("is_file_attached", isFileAttached)
    }

    override fun eventName(): String {
        return "order_refund.submit"
    }
}

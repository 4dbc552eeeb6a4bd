/*
 * Event for closing the refund flow, adding screen, reason, category, full-refund and
 * file-attachment state to the base order parameters.
 */
package app.analytics.refund

import analytics4.BaseTicketIxreNo
import app.refund.analytics2.RefundAnalyticsUserParams

internal class RefundCloseEvent(
    userParams: RefundAnalyticsUserParams,
    properties: BaseTicketIxreNo,
    screen: String?,
    reason: String?,
    category: String?,
    isFullRefund: Boolean?,
    isFileAttached: Boolean
) : BaseOrderEvent(userParams, properties) {

    init {
        addParam("screen", screen)
        addParam("reason", reason)
        addParam("type_refund_exchange", category)
        // isFullRefund is nullable, so an unknown answer is passed as null; isFileAttached is
        // always a true or false value.
        addParam("is_full_refund", isFullRefund)
        addParam("is_file_attached", isFileAttached)
    }

    override fun eventName(): String {
        return "order_refund.close"
    }
}

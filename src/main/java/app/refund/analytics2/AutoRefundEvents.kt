/*
 * Declares auto-refund show, user and submit events, all taking RefundAnalyticsUserParams; show
 * and submit also take a nullable amount and optional screen, reason and category defaulting to
 * empty strings.
 */
package app.refund.analytics2

interface AutoRefundEvents {
    fun sendOrderAutoRefundShowEvent(
        userParams: RefundAnalyticsUserParams,
        refundTotalAmount: Long?,
        screen: String? = "",
        reason: String? = "",
        category: String? = "",
    )

    fun sendAutoRefundUserEvent(userParams: RefundAnalyticsUserParams)

    fun sendOrderAutoRefundSubmitEvent(
        userParams: RefundAnalyticsUserParams,
        refundTotalAmount: Long?,
        screen: String? = "",
        reason: String? = "",
        category: String? = "",
    )
}

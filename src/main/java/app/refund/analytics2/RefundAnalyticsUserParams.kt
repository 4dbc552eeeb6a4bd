/*
 * Refund-event user data; source defaults to ORDER_DETAILS' analytics name, flags to false.
 */
package app.refund.analytics2

data class RefundAnalyticsUserParams(
    final val accountId: String,
    final val email: String,
    final val source: String = RefundScreen.ORDER_DETAILS.analyticsName,
    final val isExchange: Boolean = false,
    final val isVoid: Boolean = false,
)

/*
 * Extends AutoRefundEvents with the manual refund flow: start, show, select, tickets, conditions,
 * dates, submit, state, result and error events. Every call takes RefundAnalyticsUserParams;
 * several also take an isAutoRefund flag and the RefundScope of the ticket selection.
 */
package app.refund.analytics2

import app.refund.model.RefundScope
import java.util.Date

interface RefundEvents: AutoRefundEvents {
    fun sendOrderRefundResultEvent(
        userParams: RefundAnalyticsUserParams,
        isAutoRefund: Boolean,
        refundedTotalAmount: Long?,
        ticketsCount: RefundScope
    )

    fun sendOrderRefundSelectEvent(
        userParams: RefundAnalyticsUserParams,
        screen: String?,
        reason: String?,
        category: String?,
        isFullRefund: Boolean,
        isFileAttached: Boolean,
    )

    /**
     * Here and in sendOrderRefundConditionsEvent userParams comes last, so positional calls must
     * follow this order.
     */
    fun sendOrderRefundTicketsEvent(
        screen: String?,
        ticketsCount: RefundScope,
        userParams: RefundAnalyticsUserParams
    )

    fun sendOrderRefundConditionsEvent(
        isAutoRefund: Boolean,
        userParams: RefundAnalyticsUserParams
    )

    fun sendOrderRefundStartEvent(userParams: RefundAnalyticsUserParams)

    /**
     * dates is a pair of independently nullable dates, so either end may be missing.
     */
    fun sendOrderRefundDatesEvent(
        userParams: RefundAnalyticsUserParams,
        screen: String,
        isAutoRefund: Boolean,
        dates: Pair<Date?, Date?>
    )

    /**
     * Mirrors sendOrderRefundResultEvent's arguments, adding a nullable error message.
     */
    fun sendOrderRefundErrorEvent(
        userParams: RefundAnalyticsUserParams,
        errorMessage: String?,
        isAutoRefund: Boolean,
        refundedTotalAmount: Long?,
        ticketsCount: RefundScope,
    )

    /**
     * screen defaults to an empty string, not null.
     */
    fun sendOrderRefundShowEvent(userParams: RefundAnalyticsUserParams, screen: String? = "")

    /**
     * screen is non-null here, unlike in the select and show events. isFullRefund and isFileAttached
     * default to false.
     */
    fun sendOrderRefundSubmitEvent(
        userParams: RefundAnalyticsUserParams,
        screen: String,
        reason: String?,
        category: String? = "",
        isFullRefund: Boolean = false,
        isFileAttached: Boolean = false,
    )

    fun sendOrderRefundStateEvent(
        userParams: RefundAnalyticsUserParams,
        cancelSeats: Boolean,
    )
}

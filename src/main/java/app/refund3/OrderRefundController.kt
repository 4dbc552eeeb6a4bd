/*
 * Builds auto-refund analytics events from the current booking state and logs them through the
 * inherited logTimedEvent. Each send method reads the ticket from bookingRepo and the additional
 * services from orderPaymentDetailsStore at the moment it is called, so every event reflects the
 * state at the time it fires. The show and submit methods pass the amount, screen, reason and
 * category through unchanged. TicketRefundController forwards its auto-refund calls to this class.
 */
package app.refund3

import analytics.BaseAnalyticsTracker
import app.analytics.refund.AutoRefundShowEvent
import app.analytics.refund.AutoRefundSubmitEvent
import app.analytics8.AnalyticsEventLogger
import app.order.actions.ClickOrderAction
import app.refund.analytics2.AutoRefundEvents
import app.refund.analytics2.RefundAnalyticsUserParams
import booking.AdditionalServicesState
import booking.BookingState

/**
 * Keeps no state beyond the two stores and reads them again on every call, so one instance follows
 * whatever the stores hold.
 */
internal class OrderRefundController(
    private val bookingRepo: BookingState,
    private val orderPaymentDetailsStore: AdditionalServicesState,
    analyticsEventLogger: AnalyticsEventLogger,
) : BaseAnalyticsTracker(analyticsEventLogger),
    AutoRefundEvents {

    override fun sendOrderAutoRefundShowEvent(
        userParams: RefundAnalyticsUserParams,
        refundTotalAmount: Long?,
        screen: String?,
        reason: String?,
        category: String?,
    ) {
        logTimedEvent(
            AutoRefundShowEvent(
                order = bookingRepo.getTicket(),
                paymentDetails = orderPaymentDetailsStore.getAdditionalServices(),
                userParams = userParams,
                refundTotalAmount = refundTotalAmount,
                screen = screen,
                reason = reason,
                category = category,
            ),
        )
    }

    /**
     * Unlike the show and submit methods, this one logs a ClickOrderAction and carries only the
     * user parameters along with the ticket and services.
     */
    override fun sendAutoRefundUserEvent(userParams: RefundAnalyticsUserParams) {
        logTimedEvent(
            ClickOrderAction(
                order = bookingRepo.getTicket(),
                paymentDetails = orderPaymentDetailsStore.getAdditionalServices(),
                userParams = userParams,
            ),
        )
    }

    override fun sendOrderAutoRefundSubmitEvent(
        userParams: RefundAnalyticsUserParams,
        refundTotalAmount: Long?,
        screen: String?,
        reason: String?,
        category: String?,
    ) {
        logTimedEvent(
            AutoRefundSubmitEvent(
                order = bookingRepo.getTicket(),
                paymentDetails = orderPaymentDetailsStore.getAdditionalServices(),
                userParams = userParams,
                refundTotalAmount = refundTotalAmount,
                screen = screen,
                reason = reason,
                category = category,
            ),
        )
    }
}

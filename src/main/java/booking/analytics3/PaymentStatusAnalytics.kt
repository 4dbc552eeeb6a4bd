/*
 * Turns each support request callback into one timed order action event. Every event holds the
 * current ticket from bookingRepo and the additional services from orderPaymentDetailsStore, both
 * read when the callback fires, plus the request params. So the event shows the state at callback
 * time, not at request creation.
 */
package booking.analytics3

import analytics.BaseAnalyticsTracker
import app.analytics8.AnalyticsEventLogger
import app.order.actions.ErrorOrderAction
import app.order.actions.ShowOrderAction
import app.order.actions.SubmitOrderAction
import app.order.actions.SuccessOrderAction
import booking.AdditionalServicesState
import booking.BookingState
import support2.SupportListener
import support2.SupportRequest

/**
 * Logs analytics events for the support request callbacks.
 */
class PaymentStatusAnalytics(
    private val bookingRepo: BookingState,
    private val orderPaymentDetailsStore: AdditionalServicesState,
    analyticsEventLogger: AnalyticsEventLogger
) : BaseAnalyticsTracker(analyticsEventLogger), SupportListener {

    /**
     * A submitted request is logged as SubmitOrderAction.
     */
    override fun onSubmit(params: SupportRequest) {
        logTimedEvent(
            SubmitOrderAction(
                bookingRepo.getTicket(),
                orderPaymentDetailsStore.getAdditionalServices(),
                params
            )
        )
    }

    /**
     * A dismissed request is logged as ShowOrderAction, with the same ticket, services and params
     * snapshot as the other callbacks.
     */
    override fun onDismiss(params: SupportRequest) {
        logTimedEvent(
            ShowOrderAction(
                bookingRepo.getTicket(),
                orderPaymentDetailsStore.getAdditionalServices(),
                params
            )
        )
    }

    /**
     * A failure is logged as ErrorOrderAction, the only one of the four events that also carries
     * the throwable, placed before the params.
     */
    override fun onFailure(params: SupportRequest, error: Throwable) {
        logTimedEvent(
            ErrorOrderAction(
                bookingRepo.getTicket(),
                orderPaymentDetailsStore.getAdditionalServices(),
                error,
                params
            )
        )
    }

    /**
     * A successful request is logged as SuccessOrderAction.
     */
    override fun onSuccess(params: SupportRequest) {
        logTimedEvent(
            SuccessOrderAction(
                bookingRepo.getTicket(),
                orderPaymentDetailsStore.getAdditionalServices(),
                params
            )
        )
    }
}

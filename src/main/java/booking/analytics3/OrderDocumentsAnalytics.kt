/*
 * Handles two kinds of callback. Ticket (PDF) responses go to an inner PdfDocumentAnalytics that
 * is built on the same logger. Each booking result becomes one timed order-page-load event, logged
 * through the base tracker's logTimedEvent.
 */
package booking.analytics3

import analytics.BaseAnalyticsTracker
import app.analytics.order.OrderPageLoadEvent
import app.analytics8.AnalyticsEventLogger
import app.payment6.PaymentDetails
import app.pdf.PdfType
import flight.change.ChangeSet
import ru.zenvinex.api.booking.model.BaseTicketResponse
import ticket.booking.BaseTicketCallback
import ticket.booking.TicketBookingCallback

/**
 * Tracks analytics of PDF document downloads and of the order page load.
 */
class OrderDocumentsAnalytics(
    analyticsEventLogger: AnalyticsEventLogger
) : BaseAnalyticsTracker(analyticsEventLogger),
    TicketBookingCallback, BaseTicketCallback {

    /**
     * This is a second tracker on the same logger, so document download events are logged by it
     * rather than by this class.
     */
    private val pdfAnalytics = PdfDocumentAnalytics(analyticsEventLogger)

    // region BaseTicketCallback
    override fun onTicketResponse(pdfType: PdfType, accountId: String, order: BaseTicketResponse) {
        // Passes the call on unchanged, so each ticket response gives exactly one download event.
        pdfAnalytics.onTicketResponse(pdfType, accountId, order)
    }
    // endregion

    // region TicketBookingCallback
    override fun onBookingResult(
        orderStatus: String,
        isPaid: Boolean,
        response: BaseTicketResponse,
        paymentDetails: PaymentDetails?,
        changeSet: ChangeSet?
    ) {

        // isPaid is reported as isActualOrder, and changeSet as orderChanges. The nullable
        // paymentDetails and changeSet are passed in as they are.
        logTimedEvent(
            OrderPageLoadEvent(
                orderStatus = orderStatus,
                isActualOrder = isPaid,
                response = response,
                paymentDetails = paymentDetails,
                orderChanges = changeSet
            )
        )
    }
    // endregion
}

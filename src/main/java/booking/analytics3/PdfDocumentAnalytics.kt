package booking.analytics3

import analytics.BaseAnalyticsTracker
import app.analytics.order.DocumentDownloadEvent
import app.analytics8.AnalyticsEventLogger
import app.pdf.PdfType
import ru.zenvinex.api.booking.model.BaseTicketResponse
import ticket.booking.BaseTicketCallback

/**
 * Logs analytics events for PDF document downloads.
 */
class PdfDocumentAnalytics(
    analyticsEventLogger: AnalyticsEventLogger
) : BaseAnalyticsTracker(analyticsEventLogger),
    BaseTicketCallback {

    /**
     * Logs one download event per response, passing the account id through to the event.
     */
    override fun onTicketResponse(pdfType: PdfType, accountId: String, order: BaseTicketResponse) {
        logTimedEvent(
            DocumentDownloadEvent(
                pdfType = pdfType,
                accountId = accountId,
                order = order
            )
        )
    }
}

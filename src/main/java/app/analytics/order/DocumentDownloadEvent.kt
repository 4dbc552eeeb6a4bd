/*
 * Builds the analytics event sent when an order document is downloaded. The init block first
 * copies the order's analytics map, built with no payment details, and then adds the account id,
 * an optional email and a document type label taken from the PdfType. All parameters are set in
 * the constructor, so the event is complete once created.
 */
package app.analytics.order

import app.booking.analytics3.analyticsMap
import app.booking.analytics3.fromTicketResponse
import app.pdf.PdfType
import params.AnalyticsEvent
import ru.zenvinex.api.booking.model.BaseTicketResponse

class DocumentDownloadEvent(
    pdfType: PdfType,
    accountId: String,
    order: BaseTicketResponse,
) : AnalyticsEvent() {

    override fun eventName(): String = "orders.order.document_download.click"

    init {
        putParams(
            order.fromTicketResponse(
                paymentDetails = null,
            )
                .analyticsMap()
        )
        putParam("account_id", accountId)
        // The email key is added only when the order has details with a non-null email; otherwise
        // the event has no email key at all.
        order.details?.email?.let { putParam("email", it.toString()) }
        putParam("document_type", pdfType.documentTypeName())
    }

    @Suppress("IfThenToElvis", "ElvisOperatorToIfThen")
    private fun PdfType.documentTypeName(): String {
        // Known PdfType values are matched by equality, but BoardingPass is matched by type with
        // is, so any instance of it gives boarding_pass. PdfTypeTickets gives certificate, while
        // eticket comes from PdfTypeMultilingualTickets. Any other value falls through to unknown
        // instead of failing.
        return if (this == PdfType.PdfTypePolicies) {
            "insurance"
        } else if (this == PdfType.PdfTypePoliciesD2) {
            "insurance_d2"
        } else if (this == PdfType.PdfTypePoliciesIngos) {
            "insurance_ingos"
        } else if (this == PdfType.PdfTypeMultilingualTickets) {
            "eticket"
        } else if (this == PdfType.PdfTypeTickets) {
            "certificate"
        } else if (this == PdfType.PdfTypePriceCertificate) {
            "price_certificate"
        } else if (this == PdfType.PdfTypeBso) {
            "bso"
        } else if (this is PdfType.PdfTypeBoardingPass) {
            "boarding_pass"
        } else {
            "unknown"
        }
    }
}

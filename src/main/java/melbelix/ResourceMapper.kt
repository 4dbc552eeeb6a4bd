/*
 * Maps each PdfType variant to the id of its display string.
 */
package melbelix

import app.pdf.PdfType
import app.resources.StringResourceIds

/**
 * The when has no else branch, so it compiles only while it covers every PdfType subtype. Adding a
 * subtype requires a new branch here.
 */
fun PdfType.toResId(): Int = when (this) {
    is PdfType.PdfTypeEmpty -> StringResourceIds.pdf_empty
    is PdfType.PdfTypePolicies -> StringResourceIds.pdf_policies
    is PdfType.PdfTypePoliciesIngos -> StringResourceIds.pdf_policies_ingos
    is PdfType.PdfTypePoliciesD2 -> StringResourceIds.pdf_policies_d2
    is PdfType.PdfTypeMultilingualTickets -> StringResourceIds.pdf_multilingual_tickets
    is PdfType.PdfTypeTickets -> StringResourceIds.pdf_tickets
    is PdfType.PdfTypePriceCertificate -> StringResourceIds.pdf_price_certificate
    is PdfType.PdfTypeBso -> StringResourceIds.pdf_bso
    is PdfType.PdfTypeCyrovia -> StringResourceIds.pdf_cyrovia
    is PdfType.PdfTypeBoardingPass -> StringResourceIds.pdf_boarding_pass
}

package app.pdf

import booking.flow2.InsuranceMapper
import ru.zenvinex.api.account.model.booking_get.BookingGetResponse

/**
 * The documents of a booking: its tickets, the insurance policies of the insurers it holds, and
 * one boarding pass per attachment.
 */
class InsurancePdfRenderer(
    private val insuranceAdditional: InsuranceMapper,
    private val pdfFactory: PdfFileFactory,
) {
    fun getPdfTypes(booking: BookingGetResponse): List<PdfType> {
        val insurance = insuranceAdditional.toAdditional(booking.insurance)
        return buildList {
            add(PdfType.PdfTypeTickets)
            if (insurance.isAnySelected) add(PdfType.PdfTypePolicies)
            if (insurance.hasD2) add(PdfType.PdfTypePoliciesD2)
            if (insurance.hasIngosstrah) add(PdfType.PdfTypePoliciesIngos)
            booking.boardingPasses.orEmpty().forEach { add(PdfType.PdfTypeBoardingPass(it.fileAttachmentUuid)) }
        }
    }

    fun createPdfFiles(booking: BookingGetResponse): List<PdfFile> =
        getPdfTypes(booking).map { pdfFactory.createPdfFile(booking.token.orEmpty(), booking.suitableLanguageCode, it) }
}

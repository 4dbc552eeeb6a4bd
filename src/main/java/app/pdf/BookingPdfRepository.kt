/*
 * Downloads a booking's PDF documents and saves them on the device, and also loads single PDFs on
 * demand. storeBookingPdfs fetches the booking and passes any extended ticket data to
 * BookingState. It then starts storeCompletedBookingPdfs, which builds the file list through the
 * renderer, can drop files already stored, and downloads each file on the injected scheduler.
 * Loads are routed by PdfType: boarding passes go through file attachments, Cyrovia through
 * loadAncPdf, and every other type through loadBookingPdf.
 */
package app.pdf

import android.content.Context
import app.account.api2.FileAttachmentService
import app.account.api2.PdfService
import app.analytics8.AnalyticsService
import app.booking.order2.ExtendedBooking
import app.pdf.PdfType.PdfTypeCyrovia
import app.pdf.PdfType.PdfTypeBoardingPass
import booking.BookingState
import ru.zenvinex.api.account.model.booking_get.BookingGetResponse
import ru.zenvinex.api.booking.model.BaseTicketResponse
import ru.zenvinex.core.main.utils.ioScheduler
import ru.zenvinex.core.main.utils.onErrorEmpty
import io.reactivex.Observable
import io.reactivex.Scheduler

/**
 * The scheduler defaults to ioScheduler(), and the stored downloads subscribe on it.
 */
class BookingPdfRepository(
    private val pdfTypeTool: InsurancePdfRenderer,
    private val dataSource: PdfService,
    private val fileAttachmentsDataSource: FileAttachmentService,
    private val analytics: AnalyticsService,
    private val context: Context,
    private val scheduler: Scheduler = ioScheduler()
) : PdfRepository {

    private fun buildPdfFiles(booking: BookingGetResponse) =
        pdfTypeTool.createPdfFiles(booking)

    /**
     * Loading takes two steps: attachment metadata is fetched by the pass's uuid, and then the
     * bytes are loaded from the returned url.
     */
    private fun loadBoardingPassPdf(pdfType: PdfTypeBoardingPass, accountToken: String): Observable<ByteArray> =
        fileAttachmentsDataSource
            .getFileAttachments(accountToken, pdfType.uuid)
            .flatMap { dataSource.loadPdf(it.url) }

    // Ancillary PDFs are loaded from their own endpoint.
    private fun loadPdfByType(pdfFile: PdfFile, accountToken: String): Observable<ByteArray> =
        if (pdfFile.pdfType !is PdfTypeCyrovia) {
            // provider is null for most types and is "d2" or "ingos" only for the two policy
            // variants.
            dataSource.loadBookingPdf(
                pdfFile.fileName,
                pdfFile.orderToken,
                accountToken,
                pdfFile.url,
                pdfFile.pdfType.provider
            )
        } else {
            // Cyrovia is the only type routed here.
            dataSource.loadAncPdf(
                pdfFile.fileName,
                pdfFile.orderToken,
                accountToken,
                pdfFile.url,
                pdfFile.pdfType.provider
            )
        }

    private fun notifyTicketResponse(response: BaseTicketResponse, bookingRepo: BookingState) {
        // Only ExtendedBooking responses are pushed into the booking state, and any other response
        // type is ignored.
        if (response is ExtendedBooking) {
            bookingRepo.setTicket(response)
        }
    }

    /**
     * Each file's load error is passed to analytics.sendErrorEvent before onErrorEmpty. The bytes
     * are saved through that file's own savePdf.
     */
    private fun downloadPdfFiles(pdfFiles: Observable<PdfFile>, authToken: String) = pdfFiles
        .flatMap { pdfFile ->
            loadPdfFile(pdfFile, authToken)
                .doOnError { analytics.sendErrorEvent(it) }
                .onErrorEmpty()
                .doOnNext { pdf -> pdfFile.savePdf(context, pdf) }
        }

    /**
     * With overwrite true, every renderer file is downloaded again; with false, files already on
     * the device are skipped.
     */
    private fun getPdfFilesToStore(booking: BookingGetResponse, overwrite: Boolean) =
        Observable.fromIterable(buildPdfFiles(booking))
            .run {
                if (overwrite) {
                    this
                } else {
                    filterExistingPdfs(this)
                }
            }

    // Skips files that are already saved on the device.
    private fun filterExistingPdfs(pdfFiles: Observable<PdfFile>) =
        pdfFiles.filter { !it.isStored(context) }

    /**
     * This always passes overwrite true. The returned Completable finishes once the booking is
     * fetched, and it does not wait for the downloads, which run in their own subscription.
     */
    override fun storeBookingPdfs(bookingRepo: BookingState, accountToken: String, bookingToken: String) =
        bookingRepo
            .getBookingResponse(bookingToken)
            .doOnSuccess { notifyTicketResponse(it, bookingRepo) }
            .toObservable()
            .doOnNext { storeCompletedBookingPdfs(it, accountToken, true) }
            .ignoreElements()

    override fun storeCompletedBookingPdfs(booking: BookingGetResponse, token: String?, overwrite: Boolean) {
        // If the auth token or booking token is null or empty, or the booking is not completed,
        // nothing is downloaded.
        if (!token.isNullOrEmpty() && !booking.token.isNullOrEmpty() && booking.isCompleted) {
            // The subscription has no handlers and its Disposable is not kept. Per-file errors are
            // already reported and swallowed in downloadPdfFiles.
            getPdfFilesToStore(booking, overwrite)
                .run { downloadPdfFiles(this, token) }
                .subscribeOn(scheduler)
                .subscribe()
        }
    }

    /**
     * Boarding passes are matched first because they need their uuid.
     */
    override fun loadPdfFile(pdfFile: PdfFile, authToken: String): Observable<ByteArray> =
        when (val pdfType = pdfFile.pdfType) {
            is PdfTypeBoardingPass ->
                loadBoardingPassPdf(pdfType, authToken)
            else ->
                loadPdfByType(pdfFile, authToken)
        }

    override fun loadPdf(url: String): Observable<ByteArray> =
        dataSource.loadPdf(url)
}

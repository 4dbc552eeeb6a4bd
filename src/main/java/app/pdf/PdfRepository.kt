/*
 * Contract for storing a booking's PDFs on the device and loading PDF bytes. overwrite defaults to
 * false, so files already stored are kept.
 */
package app.pdf

import booking.BookingState
import ru.zenvinex.api.account.model.booking_get.BookingGetResponse
import io.reactivex.Completable
import io.reactivex.Observable

interface PdfRepository {
    fun storeBookingPdfs(bookingRepo: BookingState, accountToken: String, bookingToken: String): Completable
    fun storeCompletedBookingPdfs(booking: BookingGetResponse, token: String?, overwrite: Boolean = false)
    fun loadPdfFile(pdfFile: PdfFile, authToken: String): Observable<ByteArray>
    fun loadPdf(url: String): Observable<ByteArray>
}

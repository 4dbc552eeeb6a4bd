package app.pdf

import booking.BookingState
import ru.zenvinex.api.account.model.booking_get.BookingGetResponse
import we.b_2
import we.o_2

interface PdfRepository {
    fun storeBookingPdfs(bookingRepo: BookingState, accountToken: String, bookingToken: String): b_2
    /**
     * In BookingPdfRepository, overwrite = true re-fetches and replaces files already stored on
     * the device.
     */
    fun storeCompletedBookingPdfs(booking: BookingGetResponse, token: String?, overwrite: Boolean = false)
    fun loadPdfFile(pdfFile: PdfFile, authToken: String): o_2<ByteArray>
    fun loadPdf(url: String): o_2<ByteArray>
}

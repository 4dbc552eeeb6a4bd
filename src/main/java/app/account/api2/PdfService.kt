package app.account.api2

import we.o_2

/**
 * Each call yields raw PDF bytes. authToken and provider may be null for ancillary and booking
 * documents.
 */
interface PdfService {

    fun loadAncPdf(
        path: String,
        ancOrderToken: String,
        authToken: String?,
        lang: String,
        provider: String?,
    ): o_2<ByteArray>

    fun loadBookingPdf(
        path: String,
        token: String,
        authToken: String?,
        lang: String,
        provider: String?,
    ): o_2<ByteArray>

    fun loadPdf(
        url: String,
    ): o_2<ByteArray>
}

/*
 * Declares loaders that return raw file bytes through Observables. The anc and booking loaders
 * take a nullable authToken and provider, while loadPdf needs only a URL.
 */
package app.account.api2

import io.reactivex.Observable

interface PdfService {

    fun loadAncPdf(
        path: String,
        ancOrderToken: String,
        authToken: String?,
        lang: String,
        provider: String?,
    ): Observable<ByteArray>

    fun loadBookingPdf(
        path: String,
        token: String,
        authToken: String?,
        lang: String,
        provider: String?,
    ): Observable<ByteArray>

    fun loadPdf(
        url: String,
    ): Observable<ByteArray>
}

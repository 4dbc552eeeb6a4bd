/*
 * Implements PdfService by fetching PDFs through PdfApi and emitting their bytes. The two
 * token-based loaders build a PdfRequest, turn the path into a full URL through HostConfig and
 * POST it, while loadPdf sends a GET to the URL exactly as given. Every call passes through
 * handleNetworkError before the body is read, so a non-2xx status reaches subscribers as an error.
 */
package ru.zenvinex.api_impl.pdf

import app.account.api2.PdfService
import net.selberex.HostConfig
import okhttp3.ResponseBody
import retrofit2.Response
import ru.zenvinex.core.error.ApiException
import io.reactivex.Observable

class PdfDataSourceImpl(
    private val pdfApi: PdfApi,
    private val baseUrlProvider: HostConfig
) : PdfService {

    // Turns unsuccessful HTTP responses into an ApiException
    private fun handleNetworkError(
        observable: Observable<Response<ResponseBody>>,
    ): Observable<Response<ResponseBody>> {
        // Throwing inside doOnNext turns the item into an onError signal, so a failed response
        // never reaches the byte mapping.
        return observable.doOnNext {
            if (!it.isSuccessful) {
                throw ApiException.toException(it.code(), it.message())
            }
        }
    }

    override fun loadAncPdf(
        path: String,
        ancOrderToken: String,
        authToken: String?,
        lang: String,
        provider: String?
    ): Observable<ByteArray> {
        val pdfRequest = PdfRequest(
            ancOrderToken = ancOrderToken,
            lang = lang,
            authToken = authToken,
            provider = provider
        )
        val url = baseUrlProvider.provideUrl(path)
        // A successful response without a body emits an empty array instead of failing, and
        // bytes() reads the whole PDF into memory.
        return handleNetworkError(pdfApi.loadPdf(url, pdfRequest))
            .map { it.body()?.bytes() ?: byteArrayOf() }
    }

    override fun loadBookingPdf(
        path: String,
        token: String,
        authToken: String?,
        lang: String,
        provider: String?
    ): Observable<ByteArray> {
        val pdfRequest = PdfRequest(
            token = token,
            lang = lang,
            authToken = authToken,
            provider = provider
        )
        val url = baseUrlProvider.provideUrl(path)
        return handleNetworkError(pdfApi.loadPdf(url, pdfRequest))
            .map { it.body()?.bytes() ?: byteArrayOf() }
    }

    override fun loadPdf(url: String): Observable<ByteArray> =
        handleNetworkError(pdfApi.loadPdf(url))
            .map { it.body()?.bytes() ?: byteArrayOf() }
}

package ru.zenvinex.api_impl.pdf

import app.account.api2.PdfService
import net.selberex.HostConfig
import okhttp3.ResponseBody
import retrofit2.Response
import ru.zenvinex.core.error.ApiException
import we.o_2

class PdfDataSourceImpl(
    private val pdfApi: PdfApi,
    private val baseUrlProvider: HostConfig
) : PdfService {

    // Turns unsuccessful HTTP responses into an ApiException
    private fun handleNetworkError(
        observable: o_2<Response<ResponseBody>>,
    ): o_2<Response<ResponseBody>> {
        // Any status outside 200..299 throws, carrying the HTTP code and message.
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
    ): o_2<ByteArray> {
        // ANC PDFs identify the order by orderToken, while booking PDFs use token instead.
        val pdfRequest = PdfRequest(
            ancOrderToken = ancOrderToken,
            lang = lang,
            authToken = authToken,
            provider = provider
        )
        // path is turned into a full URL by baseUrlProvider, unlike loadPdf(url) below.
        val url = baseUrlProvider.provideUrl(path)
        // A successful response with no body yields an empty array, not an error.
        return handleNetworkError(pdfApi.loadPdf(url, pdfRequest))
            .map { it.body()?.bytes() ?: byteArrayOf() }
    }

    override fun loadBookingPdf(
        path: String,
        token: String,
        authToken: String?,
        lang: String,
        provider: String?
    ): o_2<ByteArray> {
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

    /**
     * url is used exactly as given, with no baseUrlProvider lookup.
     */
    override fun loadPdf(url: String): o_2<ByteArray> =
        handleNetworkError(pdfApi.loadPdf(url))
            .map { it.body()?.bytes() ?: byteArrayOf() }
}

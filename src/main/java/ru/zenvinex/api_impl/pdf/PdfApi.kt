/*
 * Retrofit endpoints that fetch a PDF from a URL given per call, either by GET without a body or
 * by POST with a JSON PdfRequest; both return the raw Response so callers can check its status.
 */
package ru.zenvinex.api_impl.pdf

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url
import io.reactivex.Observable

interface PdfApi {

    @GET
    @Headers(
        "Cache-Control: max-age=0",
        "Content-Type: application/json",
        "Accept: application/pdf"
    )
    fun loadPdf(
        @Url url: String
    ): Observable<Response<ResponseBody>>

    @POST
    @Headers(
        "Cache-Control: max-age=0",
        "Content-Type: application/json",
        "Accept: application/pdf"
    )
    fun loadPdf(
        @Url url: String,
        @Body request: PdfRequest
    ): Observable<Response<ResponseBody>>
}

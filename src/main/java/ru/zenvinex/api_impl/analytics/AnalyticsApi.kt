/*
 * Retrofit interface that POSTs a prebuilt request body to a URL chosen per call, with a
 * Keep-Alive connection header; it reports only completion or error.
 */
package ru.zenvinex.api_impl.analytics

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url
import okhttp3.RequestBody
import io.reactivex.Completable

private const val HEADER_CONNECTION_KEEP_ALIVE = "Connection: Keep-Alive"

interface AnalyticsApi {

  @Headers(HEADER_CONNECTION_KEEP_ALIVE)
  @POST
  fun sendZenvinexAnalyticsEvent(@Url url: String, @Body request: RequestBody): Completable
}

/*
 * Retrofit calls that post push token registration and unregistration. Each takes a full URL built
 * by the caller and emits one ApiResponse as an RxJava Single.
 */
package ru.zenvinex.api_impl.booking_pushes

import api.response.ApiResponse
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url
import ru.zenvinex.api_impl.booking_pushes.model.RegisterPushTokenRequest
import ru.zenvinex.api_impl.booking_pushes.model.UnregisterPushTokenRequest
import io.reactivex.Single

interface BookingPushesApi {

    /**
     * max-age=0 keeps a cache from answering with a stored response.
     */
    @Headers("Cache-Control: max-age=0")
    @POST
    fun registerPushToken(
        @Url url: String,
        @Body request: RegisterPushTokenRequest
    ): Single<ApiResponse>

    @Headers("Cache-Control: max-age=0")
    @POST
    fun unregisterPushToken(
        @Url url: String,
        @Body request: UnregisterPushTokenRequest
    ): Single<ApiResponse>

}

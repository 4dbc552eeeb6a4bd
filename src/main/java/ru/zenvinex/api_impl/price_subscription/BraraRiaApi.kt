/*
 * Retrofit interface whose three POST calls take the full endpoint URL through @Url on each call
 * and a BraraRia.BaseRequest body, and return a Single of BraraRia.BaseResponse.
 */
package ru.zenvinex.api_impl.price_subscription

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url
import io.reactivex.Single
import ru.zenvinex.api.account.model.price_subscription.BraraRia
import ru.zenvinex.api_impl.price_subscription.model.CreateAllPriceSubscriptionsRequest

interface BraraRiaApi {

    /**
     * Unlike the other two calls, this one sets no Content-Type header of its own.
     */
    @POST
    fun addBraraRia(
        @Url url : String,
        @Body request: BraraRia.BaseRequest<BraraRia.AddRequest>
    ): Single<BraraRia.BaseResponse<BraraRia.AddResponse>>

    /**
     * The delete response payload is typed Any?, so callers get no parsed body shape.
     */
    @Headers("Content-Type: application/json; charset=utf-8")
    @POST
    fun deleteBraraRia(
        @Url url : String,
        @Body request: BraraRia.BaseRequest<BraraRia.DeleteRequest>
    ): Single<BraraRia.BaseResponse<Any?>>

    @Headers("Content-Type: application/json; charset=utf-8")
    @POST
    fun getAllBraraRia(
        @Url url: String,
        @Body request: BraraRia.BaseRequest<CreateAllPriceSubscriptionsRequest>
    ): Single<BraraRia.BaseResponse<BraraRia.GetAllResponse>>
}

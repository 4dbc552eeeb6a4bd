/*
 * Retrofit endpoint that POSTs an order token and emits the order, or an error outcome, once.
 */
package cyrovia.network

import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Single

internal interface OrderGetApi {

    @POST("cyrovia/order/get.json")
    fun fetchOrder(@Body request: GetOrderRequest2): Single<GetOrderResponse>

}

package cyrovia.network

import am.a_2
import am.o_2
import io.reactivex.Single

internal interface OrderGetApi {

    /**
     * Replies with OrderResult or one of the GetOrderOutcome error types.
     */
    @o_2("cyrovia/order/get.json")
    fun fetchOrder(@a_2 request: GetOrderRequest2): Single<GetOrderResponse>

}

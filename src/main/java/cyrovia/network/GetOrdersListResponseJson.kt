/*
 * Order-list response: either a list of orders, or a failure that is also an ApiError.
 */
package cyrovia.network

import cyrovia.network.model.OrderJson

import api.ApiError

internal sealed interface GetOrdersListResponseJson {
    class Success(val orders: List<OrderJson>) : GetOrdersListResponseJson

    sealed interface Fail : GetOrdersListResponseJson, ApiError {
        override val message: String?
    }
}

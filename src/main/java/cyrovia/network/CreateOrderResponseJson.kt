/*
 * Create-order response: either the created order, or a failure that doubles as an ApiError.
 */
package cyrovia.network

import cyrovia.network.model.OrderJson

import api.ApiError

internal sealed interface CreateOrderResponseJson {
    class Success(val order: OrderJson) : CreateOrderResponseJson

    sealed interface Fail : CreateOrderResponseJson, ApiError {
        override val message: String?
    }
}

/*
 * Get-order response: either the fetched order, or a failure that is also an ApiError.
 */
package cyrovia.network

import cyrovia.network.model.OrderJson

import api.ApiError

internal sealed interface GetOrderResponseJson {
    class Success(val order: OrderJson) : GetOrderResponseJson

    sealed interface Fail : GetOrderResponseJson, ApiError {
        override val message: String?
    }
}

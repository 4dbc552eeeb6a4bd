/*
 * Result of a pay call: the order on success, or a failure that is also an ApiError.
 */
package cyrovia.network

import cyrovia.network.model.OrderJson

import api.ApiError

sealed interface PayResponseJson {
    class Success(
        val order: OrderJson,
    ) : PayResponseJson

    interface Fail : PayResponseJson, ApiError {
        override val message: String?
    }
}

/*
 * Click-to-buy response: either the resulting order, or a failure that is also an ApiError.
 */
package cyrovia.network

import cyrovia.network.model.OrderJson

import api.ApiError

internal sealed interface ClickToBuyResponseJson {
    class Success(val order: OrderJson) : ClickToBuyResponseJson

    sealed interface Fail : ClickToBuyResponseJson, ApiError {
        override val message: String?
    }
}

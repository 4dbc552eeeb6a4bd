/*
 * Sealed get-order reply: an OrderResult wrapping the order JSON, or an error class implementing
 * GetOrderOutcome.
 */
package cyrovia.network

import ru.zenvinex.cyrovia.data.network.model.order.OrderJson
import ru.zenvinex.common.network.ResponseTypes

internal sealed interface GetOrderResponse : ResponseTypes {

    class OrderResult(val order: OrderJson) : GetOrderResponse

    interface GetOrderOutcome : GetOrderResponse, ResponseTypes.ResponseError

}

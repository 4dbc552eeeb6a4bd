/*
 * Models the remove-items reply as either a RemoveItemsResult or an error type that implements
 * RemoveItemsOutcome. The result lists one outcome per item: a FailedItem with an error code, an
 * optional message and the item, or a RemovedItem holding just the item.
 */
package cyrovia.network

import com.google.gson.annotations.SerializedName
import ru.zenvinex.cyrovia.data.network.model.order.OrderJson
import ru.zenvinex.common.network.ResponseTypes

internal interface RemoveItemsResponse : ResponseTypes {

    class RemoveItemsResult : RemoveItemsResponse {

        @SerializedName("order_items")
        private lateinit var orderItems: List<OrderItemResult>

        interface OrderItemResult {

            class FailedItem(
                private val error: String,
                private val message: String?,
                private val orderItem: OrderJson.OrderItemJson
            ) : OrderItemResult

            class RemovedItem(
                private val orderItem: OrderJson.OrderItemJson
            ) : OrderItemResult

        }

    }

    /**
     * Implemented by the shared error classes, such as OrderBeingFormed and ServerError, so each
     * can be returned in place of a result.
     */
    interface RemoveItemsOutcome : RemoveItemsResponse, ResponseTypes.ResponseError

}

/*
 * Models the add-items reply as either an AddItemsResult or an error type that implements
 * AddItemsOutcome. The result lists one outcome per item: a FailedItem with an error code, an
 * optional message and the item, or an AddedItem holding just the item.
 */
package cyrovia.network

import com.google.gson.annotations.SerializedName
import ru.zenvinex.cyrovia.data.network.model.order.OrderJson
import ru.zenvinex.common.network.ResponseTypes

internal interface AddItemsResponse : ResponseTypes {

    class AddItemsResult : AddItemsResponse {

        @SerializedName("order_items")
        private lateinit var orderItems: List<OrderItemResult>

        interface OrderItemResult {

            class FailedItem(
                private val error: String,
                private val message: String?,
                private val orderItem: OrderJson.OrderItemJson
            ) : OrderItemResult

            class AddedItem(
                private val orderItem: OrderJson.OrderItemJson
            ) : OrderItemResult

        }

    }

    /**
     * Implemented by the shared error classes, such as OrderFrozen and ServerError, so each can be
     * returned in place of a result.
     */
    interface AddItemsOutcome : AddItemsResponse, ResponseTypes.ResponseError

}

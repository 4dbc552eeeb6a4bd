/*
 * Result of removing order items. On success it gives one result per item, reusing the add-items
 * result type; otherwise it is a failure that is also an ApiError.
 */
package cyrovia.network

import cyrovia.network.AddItemsResponse.AddItemsResult.OrderItemResult as AddItemResult
import api.ApiError

import com.google.gson.annotations.SerializedName

internal sealed interface RemoveItemsResponseJson {
    class Success(
        @SerializedName("order_items")
        val removeItemResults: List<AddItemResult>,
    ) : RemoveItemsResponseJson

    interface Fail : RemoveItemsResponseJson, ApiError {
        override val message: String?
    }
}

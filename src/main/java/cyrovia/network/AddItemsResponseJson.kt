/*
 * Models the add-items response as either a success holding per-item results from "order_items" or
 * a failure that is also an ApiError with an optional message.
 */
package cyrovia.network

import cyrovia.network.AddItemsResponse.AddItemsResult.OrderItemResult as AddItemResult
import api.ApiError

import com.google.gson.annotations.SerializedName

internal sealed interface AddItemsResponseJson {
    class Success(@SerializedName("order_items") val addItemResults: List<AddItemResult>) :
        AddItemsResponseJson

    sealed interface Fail : AddItemsResponseJson, ApiError {
        override val message: String?
    }
}

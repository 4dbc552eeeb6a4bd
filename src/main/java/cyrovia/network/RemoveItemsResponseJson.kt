package cyrovia.network

import api.AddItemResult
import api.ApiError

import com.google.gson.annotations.SerializedName

sealed interface RemoveItemsResponseJson {
    /**
     * Results reuse AddItemResult and are read from "order_items", as for adding.
     */
    class Success(
        @SerializedName("order_items")
        val removeItemResults: List<AddItemResult>,
    ) : RemoveItemsResponseJson

    interface Fail : RemoveItemsResponseJson, ApiError {
        override val message: String?
    }
}

/*
 * Request to remove the listed item tokens from one order.
 */
package cyrovia.network

import com.google.gson.annotations.SerializedName

class RemoveItemsRequestJson(
    @SerializedName("order_token")
    val orderToken: String,
    @SerializedName("order_item_tokens")
    val itemTokens: Collection<String>,
)

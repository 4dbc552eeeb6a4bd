/*
 * Body for removing order items. It holds the order token plus the token of each given booking,
 * mapped once at construction in the collection's order.
 */
package cyrovia.network

import app.order.Booking
import com.google.gson.annotations.SerializedName

internal class RemoveItemsRequest(

    @SerializedName("order_token")
    private val orderToken: String,

    orderItems: Collection<Booking>

) {

    @SerializedName("order_item_tokens")
    private val orderItemTokens = orderItems.map { it.token }

}

/*
 * Request body asking which offer groups are available for an order.
 */
package cyrovia.network

import com.google.gson.annotations.SerializedName

internal class GetAvailableGroupsRequestJson(
    @SerializedName("order_token") val orderToken: String
)

/*
 * Request body for fetching an order, carrying only its token.
 */
package cyrovia.network

import com.google.gson.annotations.SerializedName

internal class GetOrderRequest2(

    @SerializedName("order_token")
    private val orderToken: String

)

/*
 * Body for fetching products: the order token plus an optional list of product groups to request.
 */
package cyrovia.network

import ancillary4.ProductType
import com.google.gson.annotations.SerializedName

internal class ProductsRequest(

    @SerializedName("order_token")
    private val orderToken: String,

    @SerializedName("groups")
    private val groups: List<ProductType>?

)

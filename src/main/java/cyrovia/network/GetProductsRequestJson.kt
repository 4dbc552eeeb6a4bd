/*
 * Request body fetching product offers for an order token, optionally limited to the given offer
 * groups.
 */
package cyrovia.network

import com.google.gson.annotations.SerializedName

import product.OfferGroup

internal class GetProductsRequestJson(
    @SerializedName("order_token") val orderToken: String,
    @SerializedName("groups") val groups: List<OfferGroup>?
)

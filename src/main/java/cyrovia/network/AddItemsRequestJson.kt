/*
 * Builds the add-items request body, turning each OfferTokens into a ProductItemJson sent under
 * "products" with the order token.
 */
package cyrovia.network

import com.google.gson.annotations.SerializedName

import offer.OfferTokens

internal class AddItemsRequestJson(
    @SerializedName("order_token") val orderToken: String,
    products: Collection<OfferTokens>
) {
    @SerializedName("products")
    val products: List<ProductItemJson> = products.map { ProductItemJson.fromOffer(it) }
}

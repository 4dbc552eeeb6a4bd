/*
 * Product-list response: a success holding product offers under "products", or a failure that is
 * also an ApiError carrying an optional message.
 */
package cyrovia.network

import cyrovia.network.model.product.ProductOfferJson

import api.ApiError

import com.google.gson.annotations.SerializedName

internal sealed interface GetProductsResponseJson {
    class Success(
        @SerializedName("products") val products: List<ProductOfferJson>
    ) : GetProductsResponseJson

    sealed interface Fail : GetProductsResponseJson, ApiError {
        override val message: String?
    }
}

/*
 * Sealed products reply: either a result whose offer list Gson fills using the registered
 * ProductOfferJson deserializer, or an error implementing ProductsOutcome. Reading products before
 * Gson has set it throws.
 */
package cyrovia.network

import com.google.gson.annotations.SerializedName
import ru.zenvinex.cyrovia.data.network.model.product.ProductOfferJson
import ru.zenvinex.common.network.ResponseTypes

internal sealed interface ProductsResponse : ResponseTypes {

    class ProductsResult : ProductsResponse {

        @SerializedName("products")
        lateinit var products: List<ProductOfferJson>
            private set

    }

    interface ProductsOutcome : ProductsResponse, ResponseTypes.ResponseError

}

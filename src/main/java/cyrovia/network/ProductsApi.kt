package cyrovia.network

import am.a_2
import am.o_2
import io.reactivex.Single

internal interface ProductsApi {

    /**
     * Replies with ProductsResult or one of the ProductsOutcome error types.
     */
    @o_2("cyrovia/products.json")
    fun fetchProducts(@a_2 request: ProductsRequest): Single<ProductsResponse>

}

/*
 * Retrofit endpoint that POSTs an order token and product groups, and emits the offers or an error
 * once.
 */
package cyrovia.network

import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Single

internal interface ProductsApi {

    @POST("cyrovia/products.json")
    fun fetchProducts(@Body request: ProductsRequest): Single<ProductsResponse>

}

/*
 * Retrofit endpoint that POSTs the item tokens to remove and emits the reply once.
 */
package cyrovia.network

import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Single

internal interface RemoveItemsApi {

    @POST("cyrovia/order/remove_items.json")
    fun removeItems(@Body request: RemoveItemsRequest): Single<RemoveItemsResponse>

}

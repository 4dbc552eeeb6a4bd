/*
 * Retrofit endpoint that POSTs an AddItemsRequest as the JSON body, and whose RxJava Single emits
 * the parsed AddItemsResponse once or fails.
 */
package cyrovia.network

import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.Single

internal interface AddItemsApi {

    @POST("cyrovia/order/add_items.json")
    fun addItems(@Body request: AddItemsRequest): Single<AddItemsResponse>

}

/*
 * Retrofit interface for three POST calls. Each call takes a full URL and a SimpleRequest body and
 * returns an RxJava Single that performs the request when subscribed.
 */
package orderchanges.api

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url
import api.response.ApiResponse
import ru.zenvinex.order_changes.data.network.model.OrderChangesResponse
import ru.zenvinex.order_changes.data.network.model.SimpleRequest
import io.reactivex.Single

interface OrderChangesApi {

    @POST
    fun acknowledgeChanges(@Url url: String, @Body request: SimpleRequest): Single<ApiResponse>

    @POST
    fun getOrderChanges(@Url url: String, @Body request: SimpleRequest): Single<OrderChangesResponse>

    @POST
    fun confirmSegments(@Url url: String, @Body request: SimpleRequest): Single<ApiResponse>

    /**
     * Relative paths that OrderChangesRepository resolves into full URLs before calling the
     * methods above.
     */
    companion object Constants {
        const val ACKNOWLEDGE_CHANGES = "account/queues/acknowledge_changes.json"
        const val GET_CHANGES = "account/queues/get_changes.json"
        // Unlike the other two paths, this one starts with a slash and has no .json suffix.
        const val CONFIRM_SEGMENTS = "/confirm_segments"
    }
}

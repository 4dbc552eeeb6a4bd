package orderchanges.api

import am.a_2
import am.o_2
import am.y_2
import api.response.ApiResponse
import ru.zenvinex.order_changes.data.network.model.OrderChangesResponse
import ru.zenvinex.order_changes.data.network.model.SimpleRequest
import io.reactivex.Single

/**
 * Each method takes the full url, resolved by the caller from a path constant below.
 */
interface OrderChangesApi {

    @o_2
    fun acknowledgeChanges(@y_2 url: String, @a_2 request: SimpleRequest): Single<ApiResponse>

    @o_2
    fun getOrderChanges(@y_2 url: String, @a_2 request: SimpleRequest): Single<OrderChangesResponse>

    @o_2
    fun confirmSegments(@y_2 url: String, @a_2 request: SimpleRequest): Single<ApiResponse>

    companion object Constants {
        const val ACKNOWLEDGE_CHANGES = "account/queues/acknowledge_changes.json"
        const val GET_CHANGES = "account/queues/get_changes.json"
        // Unlike the other two paths, this one begins with a slash.
        const val CONFIRM_SEGMENTS = "/confirm_segments"
    }
}

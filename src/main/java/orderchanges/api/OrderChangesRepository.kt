package orderchanges.api

import api.response.ApiResponse
import net.selberex.HostConfig
import ru.zenvinex.order_changes.data.network.model.OrderChangesResponse
import ru.zenvinex.order_changes.data.network.model.SimpleRequest
import io.reactivex.Single

/**
 * Resolves each path through HostConfig and wraps authToken and token in a SimpleRequest. The
 * api's Single result is returned unchanged; nothing here runs or subscribes to it.
 */
class OrderChangesRepository(
    private val api: OrderChangesApi,
    private val urlProvider: HostConfig,
) {

    fun acknowledgeChanges(authToken: String, token: String): Single<ApiResponse> {
        val url = urlProvider.provideUrl(OrderChangesApi.ACKNOWLEDGE_CHANGES)
        val request = SimpleRequest(authToken, token)
        return api.acknowledgeChanges(url, request)
    }

    fun confirmSegments(authToken: String, token: String): Single<ApiResponse> {
        val url = urlProvider.provideUrl(OrderChangesApi.CONFIRM_SEGMENTS)
        val request = SimpleRequest(authToken, token)
        return api.confirmSegments(url, request)
    }

    fun getOrderChanges(authToken: String, token: String): Single<OrderChangesResponse> {
        val url = urlProvider.provideUrl(OrderChangesApi.GET_CHANGES)
        val request = SimpleRequest(authToken, token)
        return api.getOrderChanges(url, request)
    }
}

package cyrovia.network

import am.a_2
import am.o_2
import io.reactivex.Single

internal interface RemoveItemsApi {

    /**
     * Replies with RemoveItemsResult or one of the RemoveItemsOutcome error types.
     */
    @o_2("cyrovia/order/remove_items.json")
    fun removeItems(@a_2 request: RemoveItemsRequest): Single<RemoveItemsResponse>

}

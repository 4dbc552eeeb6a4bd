package cyrovia.network

import am.a_2
import am.o_2
import io.reactivex.Single

internal interface AddItemsApi {

    /**
     * Replies with AddItemsResult or one of the AddItemsOutcome error types.
     */
    @o_2("cyrovia/order/add_items.json")
    fun addItems(@a_2 request: AddItemsRequest): Single<AddItemsResponse>

}

package cyrovia.network

import am.a_2
import am.o_2
import we.v_2

internal interface AddItemsApi {

    /**
     * Replies with AddItemsResult or one of the AddItemsOutcome error types.
     */
    @o_2("cyrovia/order/add_items.json")
    fun addItems(@a_2 request: AddItemsRequest): v_2<AddItemsResponse>

}

/*
 * Error reply that implements the outcome interface of all five endpoints, so any of the calls can
 * return it. As a data class, two instances are equal when their optional messages match.
 */
package cyrovia.network

import ru.zenvinex.common.network.ResponseTypes

internal data class RequestFormatError(private var message: String? = null) :

    ResponseTypes.ResponseError,

    RemoveItemsResponse.RemoveItemsOutcome,

    AddItemsResponse.AddItemsOutcome,

    GetOrderResponse.GetOrderOutcome,

    ProductsResponse.ProductsOutcome,

    AvailableGroupsResponse.AvailableGroupsOutcome {

    companion object RequestFormatCompanion {

        const val TYPE_FIELD_VALUE = "requestFormat"

    }

}

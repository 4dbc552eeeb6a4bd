/*
 * Error reply that implements the outcome interface of all five endpoints, so any of the calls can
 * return it. It carries an optional message, and TYPE_FIELD_VALUE holds serverError.
 */
package cyrovia.network

import ru.zenvinex.common.network.ResponseTypes

internal data class ServerError(private var message: String? = null) :

    ResponseTypes.ResponseError,

    RemoveItemsResponse.RemoveItemsOutcome,

    AddItemsResponse.AddItemsOutcome,

    GetOrderResponse.GetOrderOutcome,

    ProductsResponse.ProductsOutcome,

    AvailableGroupsResponse.AvailableGroupsOutcome {

    companion object ServerErrorCompanion {

        const val TYPE_FIELD_VALUE = "serverError"

    }

}

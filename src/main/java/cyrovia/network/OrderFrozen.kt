/*
 * Error reply shared by the remove-items, add-items and products replies, with an optional message
 * and the type value orderFrozen.
 */
package cyrovia.network

import ru.zenvinex.common.network.ResponseTypes

internal data class OrderFrozen(private var message: String? = null) :

    ResponseTypes.ResponseError,

    RemoveItemsResponse.RemoveItemsOutcome,

    AddItemsResponse.AddItemsOutcome,

    ProductsResponse.ProductsOutcome {

    companion object OrderFrozenCompanion {

        const val TYPE_FIELD_VALUE = "orderFrozen"

    }

}

/*
 * Error reply used only by the add-items and remove-items replies. It has an optional message, and
 * TYPE_FIELD_VALUE names it.
 */
package cyrovia.network

import ru.zenvinex.common.network.ResponseTypes

internal data class OrderBeingFormed(private var message: String? = null) :

    ResponseTypes.ResponseError,

    RemoveItemsResponse.RemoveItemsOutcome,

    AddItemsResponse.AddItemsOutcome {

    companion object OrderBeingFormedCompanion {

        const val TYPE_FIELD_VALUE = "orderBeingFormed"

    }

}

/*
 * Error reply that can stand for a remove-items, add-items or products outcome. It carries an
 * optional message, and TYPE_FIELD_VALUE holds its type string.
 */
package cyrovia.network

import ru.zenvinex.common.network.ResponseTypes

internal data class OffersNotFormedError(private var message: String? = null) :

    ResponseTypes.ResponseError,

    RemoveItemsResponse.RemoveItemsOutcome,

    AddItemsResponse.AddItemsOutcome,

    ProductsResponse.ProductsOutcome {

    companion object OffersNotFormedCompanion {

        const val TYPE_FIELD_VALUE = "offersNotFormed"

    }

}

/*
 * Builds a list item delegate that shows SearchVariantGroupViewState items with the search variant
 * group layout, one FlightVariantViewHolder per view.
 */
package flightfilter

import airlines.AirlinesRepo
import android.view.View
import app.format.PriceFormatter
import app.lists.ui.ItemDelegate
import app.resources5.LayoutIds

fun create(
    actionDispatcher: (QuickFilterAction) -> Unit,
    currencyTool: PriceFormatter,
    airlinesRepo: AirlinesRepo
): ItemDelegate<SearchVariantGroupViewState, FlightVariantViewHolder, QuickFilterAction> = ItemDelegate(
    SearchVariantGroupViewState::class.java,
    LayoutIds.item_search_variant_group,
    { root: View, dispatcher ->
        FlightVariantViewHolder(
            root,
            dispatcher,
            currencyTool,
            airlinesRepo
        )
    },
    actionDispatcher
)

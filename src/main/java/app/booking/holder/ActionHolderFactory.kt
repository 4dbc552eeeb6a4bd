/*
 * Builds a list delegate that shows PlaceholderHolder items with the action item layout, creating
 * ActionViewHolder rows that pass QuickFilterAction events to the given dispatcher.
 */
package app.booking.holder

import app.lists.ui.ItemDelegate
import app.resources5.LayoutIds
import flightfilter.QuickFilterAction

fun create(
    actionDispatcher: (QuickFilterAction) -> Unit
): ItemDelegate<PlaceholderHolder, ActionViewHolder, QuickFilterAction> {
    return ItemDelegate(
        itemClass = PlaceholderHolder::class.java,
        itemLayoutRes = LayoutIds.actionItem,
        holderFactory = ::ActionViewHolder,
        actionDispatcher = actionDispatcher
    )
}

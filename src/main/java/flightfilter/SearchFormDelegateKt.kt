/*
 * Builds a list item delegate that shows QuickFilter items with the quick filter layout and makes
 * a QuickFilterViewHolder for each inflated view.
 */
package flightfilter

import android.view.View
import app.lists.ui.ItemDelegate
import app.resources5.LayoutIds

fun create(
    actionDispatcher: (QuickFilterAction) -> Unit
): ItemDelegate<QuickFilter, QuickFilterViewHolder, QuickFilterAction> = ItemDelegate(
    QuickFilter::class.java,
    LayoutIds.item_quick_filter,
    { view: View, dispatcher -> QuickFilterViewHolder(view, dispatcher) },
    actionDispatcher
)

/*
 * Builds the adapter for place suggestions from three delegates, each pairing an item class with a
 * DeviceInfo layout and a view-holder factory. Section headers use DefaultActions.defaultAction(),
 * while suggestion and child items forward actions to the caller's dispatcher.
 */
package app.place

import app.components.DeviceInfo
import app.lists.ui.CompositeItemsAdapter
import app.lists.ui.DefaultActions
import app.lists.ui.ItemDelegate
import app.suggests.ui.CydeFenViewHolder
import app.suggests.ui.CydeFenViewHolder2
import app.suggests.ui.SectionSuggestViewHolder
import suggest.SuggestChildItem
import suggest.SuggestItem
import suggest.SuggestSection

/**
 * Section headers ignore the caller's dispatcher, and the factory lambda discards its second
 * argument.
 */
private fun createFirstDelegate(): ItemDelegate<SuggestSection, SectionSuggestViewHolder, *> {
    return ItemDelegate(
        SuggestSection::class.java,
        DeviceInfo.sectionLayoutRes,
        { parentView, _ -> SectionSuggestViewHolder(parentView) },
        DefaultActions.defaultAction()
    )
}

/**
 * Child items share the item layout but bind with CydeFenViewHolder.
 */
private fun createSecondDelegate(actionDispatcher: (Action2) -> Unit) =
    ItemDelegate(
        SuggestChildItem::class.java,
        DeviceInfo.itemLayoutRes,
        ::CydeFenViewHolder,
        actionDispatcher
    )

private fun createThirdDelegate(actionDispatcher: (Action2) -> Unit): ItemDelegate<SuggestItem, CydeFenViewHolder2, Action2> {
    return ItemDelegate(
        SuggestItem::class.java,
        DeviceInfo.itemLayoutRes,
        ::CydeFenViewHolder2,
        actionDispatcher
    )
}

/**
 * Delegates are passed in section, item, child order, and the item and child delegates share the
 * same dispatcher.
 */
fun createDelegates(actionDispatcher: (Action2) -> Unit) = CompositeItemsAdapter(
    createFirstDelegate(),
    createThirdDelegate(actionDispatcher),
    createSecondDelegate(actionDispatcher)
)

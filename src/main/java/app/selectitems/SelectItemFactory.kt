/*
 * Builds a CompositeAdapter for baggage lists from two AdapterDelegates, one for each Baggage
 * subtype. Available items bind to the available-baggage layout and holder, and Reserved items
 * bind to the reserved ones. Both delegates use the default action dispatcher, and only the
 * Available holders are given onSelectClicked.
 */
package app.selectitems

import adapter.AdapterDelegate
import adapter.AsyncItemViewHolder
import adapter.CompositeAdapter
import app.lists.ui.DefaultActions
import baggage3.AvailableBaggageViewHolder
import baggage3.ReservedBaggageViewHolder
import baggage4.Baggage
import baggage4.SelectableBaggageItem
import traveldetails.TravelDetailsLayouts

/**
 * The select delegate comes before the check delegate, and every Available holder created receives
 * the same callback instance.
 */
fun create(onSelectClicked: (SelectableBaggageItem) -> Unit): CompositeAdapter {
    return CompositeAdapter(
        createSelectDelegate(onSelectClicked),
        createCheckDelegate()
    )
}

// The second argument of the holder provider is not needed by these holders.
private fun createSelectDelegate(onSelectClicked: (SelectableBaggageItem) -> Unit): AdapterDelegate<Any, Baggage.Available, AsyncItemViewHolder<Baggage.Available, Any>> {
    return AdapterDelegate(
        itemLayoutRes = TravelDetailsLayouts.availableBaggageItem,
        itemClass = Baggage.Available::class.java,
        holderFactory = { view, _ -> AvailableBaggageViewHolder(view, onSelectClicked) },
        actionDispatcher = DefaultActions.defaultAction()
    )
}

/**
 * Reserved rows get a holder built from the view alone, with no callback.
 */
private fun createCheckDelegate(): AdapterDelegate<Any, Baggage.Reserved, AsyncItemViewHolder<Baggage.Reserved, Any>> {
    return AdapterDelegate(
        itemLayoutRes = TravelDetailsLayouts.reservedBaggageItem,
        itemClass = Baggage.Reserved::class.java,
        holderFactory = { view, _ -> ReservedBaggageViewHolder(view) },
        actionDispatcher = DefaultActions.defaultAction()
    )
}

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
 * Builds an adapter showing available baggage as selectable rows and reserved baggage as plain
 * rows.
 */
fun create(onSelectClicked: (SelectableBaggageItem) -> Unit): CompositeAdapter {
    return CompositeAdapter(
        createSelectDelegate(onSelectClicked),
        createCheckDelegate()
    )
}

// The second argument of the holder provider is not needed by these holders.
private fun createSelectDelegate(onSelectClicked: (SelectableBaggageItem) -> Unit): AdapterDelegate<Any, Baggage.Available, AsyncItemViewHolder<Baggage.Available, Any>> {
    // Only available items get onSelectClicked, so taps on them reach the caller.
    return AdapterDelegate(
        layoutRes = TravelDetailsLayouts.availableBaggageItem,
        cls = Baggage.Available::class.java,
        holderProvider = { view, _ -> AvailableBaggageViewHolder(view, onSelectClicked) },
        clickListeners = DefaultActions.defaultAction()
    )
}

/**
 * Reserved items are given no select callback by this factory.
 */
private fun createCheckDelegate(): AdapterDelegate<Any, Baggage.Reserved, AsyncItemViewHolder<Baggage.Reserved, Any>> {
    return AdapterDelegate(
        layoutRes = TravelDetailsLayouts.reservedBaggageItem,
        cls = Baggage.Reserved::class.java,
        holderProvider = { view, _ -> ReservedBaggageViewHolder(view) },
        clickListeners = DefaultActions.defaultAction()
    )
}

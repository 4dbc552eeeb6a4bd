/*
 * Renders a row of carriage types as a horizontal list nested inside the outer results list, where
 * each ResultItem.TrainCarriageTypeItem supplies the entries of that list. Each outer view holder
 * builds its own CompositeAdapter around a single inner delegate. That inner delegate turns every
 * ItineraryCarriageAdapterItem into a RailwayCarriageViewHolder. The dispatcher passed to
 * createCarriageTypesAdapterDelegate is handed down unchanged, so Quantity actions raised by any
 * carriage entry reach the caller.
 */
package itinerary.delegate

import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import adapter.AsyncItemViewHolder
import adapter.CompositeAdapter
import adapter.AdapterDelegate
import app.money.Quantity
import app.ui.decoration.HorizontalSpacingDecoration
import ru.zenvinex.itinerary.android.databinding.ItineraryItemRailwayCarriageTypesBinding
import itinerary2.ItineraryCarriageAdapterItem
import itinerary2.ResultItem
import res.ItineraryDimens
import res.ItineraryLayouts
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import ui.dimen.Dimen

/**
 * Inner delegate for one carriage entry, built with the carriageTypesItem layout; its holder is
 * created by the RailwayCarriageViewHolder constructor reference.
 */
private fun createCarriageTypesDelegate(
    dispatcher: (Quantity) -> Unit,
) = AdapterDelegate<Quantity, ItineraryCarriageAdapterItem, AsyncItemViewHolder<ItineraryCarriageAdapterItem, Quantity>>(
    itemLayoutRes = ItineraryLayouts.carriageTypesItem,
    itemClass = ItineraryCarriageAdapterItem::class.java,
    holderFactory = ::RailwayCarriageViewHolder,
    actionDispatcher = dispatcher,
)

/**
 * Claims only TrainCarriageTypeItem entries of the outer list; no action dispatch is wired at this
 * level.
 */
fun createCarriageTypesAdapterDelegate(
    dispatcher: (Quantity) -> Unit,
): com.hannesdorfmann.adapterdelegates4.AdapterDelegate<List<ResultItem>> = adapterDelegateViewBinding<ResultItem.TrainCarriageTypeItem, ResultItem, ItineraryItemRailwayCarriageTypesBinding>(
    { inflater, parent -> ItineraryItemRailwayCarriageTypesBinding.inflate(inflater, parent, false) },
    { item, _, _ -> item is ResultItem.TrainCarriageTypeItem },
    block = {
        // The adapter, decoration and touch listener are set up outside the bind block, so repeated
        // runs of that block only replace the items and add no further decorations.
        val adapter = CompositeAdapter(createCarriageTypesDelegate(dispatcher))
        val spacingDecoration = HorizontalSpacingDecoration(
            context = itemView.context,
            size = Dimen.ofResource(ItineraryDimens.carriageSpacing),
        )
        with(binding.carriageList) {
            this.adapter = adapter
            // Adds gaps of the carriageSpacing dimension between entries, using the row's context
            // to resolve it.
            addItemDecoration(spacingDecoration)
            addOnItemTouchListener(
                // Scrolls the touched carriage type into view without consuming the event
                object : RecyclerView.OnItemTouchListener {
                    // Left empty because interception never returns true, so onTouchEvent never
                    // gets events from this listener.
                    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit
                    override fun onTouchEvent(rv: RecyclerView, event: MotionEvent) = Unit

                    override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
                        // Null when the touch lands in a spacing gap or past the last entry, in
                        // which case nothing scrolls.
                        val childView = rv.findChildViewUnder(event.x, event.y)
                        if (childView != null) {
                            val adapterPosition = rv.getChildAdapterPosition(childView)
                            // Smooth scrolling moves only as far as needed to bring that entry
                            // fully into view.
                            rv.smoothScrollToPosition(adapterPosition)
                        }
                        // Returning false leaves the gesture to the entries and to normal list
                        // scrolling; the listener only observes.
                        return false
                    }
                },
            )
        }
        bind {
            // On a recycled row the same adapter simply receives the new item's carTypes.
            adapter.setItems(item.carTypes)
        }
    },
    layoutInflater = { parent -> LayoutInflater.from(parent.context) },
)

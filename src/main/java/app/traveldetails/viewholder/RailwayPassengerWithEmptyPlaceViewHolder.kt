/*
 * Renders a PassengerState.EmptyPlace row by showing only the passenger's full name; no other view
 * of the layout is set here.
 */
package app.traveldetails.viewholder

import adapter.AsyncItemViewHolder
import adapter.DiffItem
import adapter.Payload
import android.view.View
import app.travel.state.PassengerState
import ru.zenvinex.step1traveldetails.ui.databinding.ItemRailwayPassengerWithEmptyPlaceBinding

class RailwayPassengerWithEmptyPlaceViewHolder(root: View) : AsyncItemViewHolder<DiffItem, Any>(root) {

    private val binding by lazy { ItemRailwayPassengerWithEmptyPlaceBinding.bind(itemView) }

    override fun onBind(item: DiffItem, payloads: List<Payload>) {
        // Other DiffItem types fail this cast with ClassCastException, so only EmptyPlace items
        // may be mapped to this holder.
        renderRailwayPassengerWithEmptyPlace(item as PassengerState.EmptyPlace, payloads)
    }

    fun renderRailwayPassengerWithEmptyPlace(
        item: PassengerState.EmptyPlace,
        payloads: List<Payload>
    ) {
        binding.positionText.text = item.fullName
    }
}

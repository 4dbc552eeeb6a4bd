/*
 * Renders an empty railway passenger slot as a numbered heading; the adapter passes a generic
 * DiffItem, which onBind narrows to PassengerState.EmptyPassenger before rendering.
 */
package app.traveldetails.viewholder

import adapter.AsyncItemViewHolder
import adapter.DiffItem
import adapter.Payload
import android.view.View
import app.core.resources.StringResources
import app.travel.state.PassengerState
import ru.zenvinex.step1traveldetails.ui.databinding.ItemRailwayEmptyPassengerBinding

class RailwayEmptyPassengerViewHolder(root: View) : AsyncItemViewHolder<DiffItem, Any>(root) {

    private val binding by lazy { ItemRailwayEmptyPassengerBinding.bind(itemView) }

    override fun onBind(item: DiffItem, payloads: List<Payload>) {
        // The cast throws ClassCastException for any other DiffItem, so only EmptyPassenger items
        // may be routed to this holder.
        renderRailwayEmptyPassenger(item as PassengerState.EmptyPassenger, payloads)
    }

    fun renderRailwayEmptyPassenger(
        item: PassengerState.EmptyPassenger,
        payloads: List<Payload>
    ) {
        // passengerIndex is zero-based while the shown number is one-based: index 0 is formatted
        // into the string resource as 1, and index 2 as 3.
        binding.title.text = binding.root.context.getString(
            StringResources.passengerWithNumber,
            item.passengerIndex + 1
        )
    }
}

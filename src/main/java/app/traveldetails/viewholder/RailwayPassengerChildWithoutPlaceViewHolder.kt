/*
 * Renders a PassengerState.ChildWithoutPlace row with the passenger's full name and tariff text,
 * after onBind narrows the generic DiffItem to that type.
 */
package app.traveldetails.viewholder

import adapter.AsyncItemViewHolder
import adapter.DiffItem
import adapter.Payload
import android.view.View
import app.travel.state.PassengerState
import ru.zenvinex.step1traveldetails.ui.databinding.ItemRailwayPassengerChildWithoutPlaceBinding
import text.asText

class RailwayPassengerChildWithoutPlaceViewHolder(root: View) : AsyncItemViewHolder<DiffItem, Any>(root) {

    private val binding by lazy { ItemRailwayPassengerChildWithoutPlaceBinding.bind(itemView) }

    override fun onBind(item: DiffItem, payloads: List<Payload>) {
        // The cast throws ClassCastException for any other DiffItem, so the adapter must map only
        // ChildWithoutPlace items to this holder.
        renderRailwayPassengerChildWithoutPlace(item as PassengerState.ChildWithoutPlace, payloads)
    }

    fun renderRailwayPassengerChildWithoutPlace(
        item: PassengerState.ChildWithoutPlace,
        payloads: List<Payload>
    ) {
        binding.nameText.text = item.fullName
        // tariffInfo is turned into a string with asText and the item view's context.
        binding.ticketStateText.text = item.tariffInfo.asText(itemView.context)
    }
}

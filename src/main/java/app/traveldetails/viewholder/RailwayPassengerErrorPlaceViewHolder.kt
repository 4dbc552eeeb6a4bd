/*
 * Renders a PassengerState.ErrorPlace row: onBind casts the generic DiffItem to that type, then
 * the full name and the error text fill the two labels.
 */
package app.traveldetails.viewholder

import adapter.AsyncItemViewHolder
import adapter.DiffItem
import adapter.Payload
import android.view.View
import app.travel.state.PassengerState
import ru.zenvinex.step1traveldetails.ui.databinding.ItemRailwayPassengerErrorPlaceBinding
import text.asText

class RailwayPassengerErrorPlaceViewHolder(root: View) : AsyncItemViewHolder<DiffItem, Any>(root) {

    private val binding by lazy { ItemRailwayPassengerErrorPlaceBinding.bind(itemView) }

    override fun onBind(item: DiffItem, payloads: List<Payload>) {
        // A DiffItem of any other type makes this cast throw ClassCastException.
        renderRailwayPassengerErrorPlace(item as PassengerState.ErrorPlace, payloads)
    }

    fun renderRailwayPassengerErrorPlace(item: PassengerState.ErrorPlace, payloads: List<Payload>) {
        binding.encouragementText.text = item.fullName
        // The error is turned into a string with asText and the root view's context.
        binding.questionText.text = item.error.asText(binding.root.context)
    }
}

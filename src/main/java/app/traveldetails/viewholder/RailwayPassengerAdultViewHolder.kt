/*
 * Fills a railway passenger card for a PassengerState.PassengerWithPlace: onBind casts the generic
 * DiffItem, then renderRailwayPassengerAdult writes the full name and three converted text values
 * into four labels.
 */
package app.traveldetails.viewholder

import adapter.AsyncItemViewHolder
import adapter.DiffItem
import adapter.Payload
import android.view.View
import app.travel.state.PassengerState
import ru.zenvinex.step1traveldetails.ui.databinding.ItemRailwayPassengerAdultBinding
import text.asText

class RailwayPassengerAdultViewHolder(root: View) : AsyncItemViewHolder<DiffItem, Any>(root) {

    private val binding by lazy { ItemRailwayPassengerAdultBinding.bind(itemView) }

    override fun onBind(item: DiffItem, payloads: List<Payload>) {
        // Any DiffItem of another type fails this cast with ClassCastException.
        renderRailwayPassengerAdult(item as PassengerState.PassengerWithPlace, payloads)
    }

    fun renderRailwayPassengerAdult(item: PassengerState.PassengerWithPlace, payloads: List<Payload>) {
        binding.firstNameText.text = item.fullName
        // Each of these three values goes through asText with the item view's context to become a
        // displayable string.
        binding.lastNameText.text = item.placeInfo.asText(itemView.context)
        binding.documentText.text = item.transportInfo.asText(itemView.context)
        binding.birthDateText.text = item.tariffInfo.asText(itemView.context)
    }
}

/*
 * Renders a negotiation group row: carriage and compartment texts, a title chosen by the item's
 * negotiationType, and an optional info button. Tapping the info button dispatches
 * SeatTypeSelected with that same type. onBind ignores payloads and re-renders the whole row each
 * time.
 */
package railway.passenger.seats

import adapter.AsyncItemViewHolder
import adapter.Payload
import android.view.View
import app.compartment.CompartmentCapacity as NegotiationType
import passenger.PassengersGroupNegotiationAdapterItem
import railway.compartment.RailwayStrings
import ru.zenvinex.railway.ui.databinding.ItemBriroLixPassengersNegotiationGroupBinding
import seat.action.SeatAction
import seat.action.SeatTypeSelected
import text.asResourceText

class NegotiationGroupViewHolder(
    root: View,
    dispatcher: (SeatAction) -> Unit
) : AsyncItemViewHolder<PassengersGroupNegotiationAdapterItem, SeatAction>(
    root,
    dispatcher
) {

    private val binding by lazy {
        ItemBriroLixPassengersNegotiationGroupBinding.bind(
            itemView
        )
    }

    private fun renderItem(item: PassengersGroupNegotiationAdapterItem) {
        binding.carriageDescription.text = item.carriageDescription.asResourceText(itemView.resources)
        binding.compartmentDescription.text = item.compartmentDescription.asResourceText(itemView.resources)
        // The when is an expression without an else branch, so a new NegotiationType value would
        // stop this from compiling until a title is added here.
        binding.negotiationTitle.text = when (item.negotiationType) {
            NegotiationType.FOUR_PLACES_AT_ONCE -> itemView.context.getString(RailwayStrings.negotiation_four_places_at_once)
            NegotiationType.TWO_PLACES_AT_ONCE -> itemView.context.getString(RailwayStrings.negotiation_two_places_at_once)
        }
        binding.infoButton.visibility = if (item.isInfoButtonVisible) View.VISIBLE else View.GONE
        if (item.isInfoButtonVisible) {
            binding.infoButton.setOnClickListener {
                dispatch(SeatTypeSelected(item.negotiationType))
            }
        } else {
            // Clearing the listener on a hidden button keeps a recycled row from dispatching the
            // type of an earlier item.
            binding.infoButton.setOnClickListener(null)
        }
    }

    override fun onBind(item: PassengersGroupNegotiationAdapterItem, payloads: List<Payload>) {
        renderItem(item)
    }
}

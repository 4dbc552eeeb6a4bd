/*
 * Builds a single descriptive line for a carriage and shows it in one text view. It has no
 * dispatcher, so it sends no actions.
 */
package railway.seats

import android.view.View
import adapter.AsyncItemViewHolder
import adapter.Payload
import seats.CarriageDescriptionSeatsAdapterItem
import railway.compartment.RailwayStrings
import ru.zenvinex.core.main.utils.toTitleCase
import ru.zenvinex.railway.ui.databinding.ItemBriroLixCarriageDescriptionBinding
import seat.action.SeatAction

internal class CarriageDescriptionViewHolder(root: View) :
    AsyncItemViewHolder<CarriageDescriptionSeatsAdapterItem, SeatAction>(root) {

    private val binding by lazy {
        ItemBriroLixCarriageDescriptionBinding.bind(itemView)
    }

    override fun onBind(
        item: CarriageDescriptionSeatsAdapterItem,
        payloads: List<Payload>
    ) {

        // The result has the shape "<carriage> 5 (<description>) — <type> <class> — <carrier>.
        // <train> 123 — <Title Case Name>". The parenthesised description and the trailing
        // train-name part are left out when they are blank.
        val str = buildString {
            append(itemView.context.getString(RailwayStrings.carriage))
            append(" ${item.carriageNumber}")

            if(item.carDescription.isNotBlank()) {
                append(" (${item.carDescription})")
            }

            append(" — ").append(itemView.context.getString(item.carriageTypeStringRes))
            append(" ${item.serviceClassName}")
            append(" — ${item.carrierName}. ${itemView.context.getString(RailwayStrings.train)}")
            append(" ${item.trainNumber}")

            if(item.trainName.isNotBlank()) {
                append(" — ").append(item.trainName.toTitleCase())
            }
        }

        binding.textView.text = str
    }
}

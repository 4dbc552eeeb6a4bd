/*
 * Shows a passenger's already reserved baggage, with the passenger name as the title and a
 * description of the bags as the subtitle.
 */
package baggage3

import android.view.View
import adapter.AsyncItemViewHolder
import adapter.Payload
import baggage4.Baggage
import baggage5.BaggageSorting
import ru.zenvinex.step1traveldetails.ui.databinding.ItemPassengerReservedBaggageSelectorBinding

class ReservedBaggageViewHolder(
        root: View,
) : AsyncItemViewHolder<Baggage.Reserved, Any>(root) {

        private val binding by lazy { ItemPassengerReservedBaggageSelectorBinding.bind(itemView) }

        override fun onBind(item: Baggage.Reserved, payloads: List<Payload>) {
                binding.run {
                        title.text = item.passengerName
                        // describeBags is an extension on Context from BaggageSorting, which
                        // with() brings into scope.
                        subtitle.text = with(BaggageSorting) { itemView.context.describeBags(item.bags) }
                }
        }
}

/*
 * Shows one baggage offer row with a description of its bags, its price text and its selected
 * state, and passes the bound item to onSelectClicked when the row is tapped.
 */
package baggage3

import android.view.View
import adapter.AsyncItemViewHolder
import adapter.Payload
import baggage4.SelectableBaggageItem
import baggage5.BaggageSorting
import ru.zenvinex.step1traveldetails.ui.databinding.ItemSelectableBaggageBinding

class SelectableBaggageViewHolder(
        root: View,
        private val onSelectClicked: (SelectableBaggageItem) -> Unit,
) : AsyncItemViewHolder<SelectableBaggageItem, Any>(root) {

        private val binding by lazy { ItemSelectableBaggageBinding.bind(itemView) }

        override fun onBind(item: SelectableBaggageItem, payloads: List<Payload>) {
                binding.apply {
                        // A null offer is described as an empty list of bags.
                        valueText.text = with(BaggageSorting) { root.context.describeBags(item.baggageOffer?.bags ?: emptyList()) }
                        titleText.text = item.priceText
                        // A click never changes this flag, so the row shows a new state only after
                        // it is rebound.
                        root.isSelected = item.isSelected
                        // The listener is set again on every bind so that a recycled row reports
                        // the item it now shows.
                        root.setOnClickListener { onItemClicked(item, it) }
                }
        }

        private fun onItemClicked(item: SelectableBaggageItem, view: View) = this.onSelectClicked.invoke(item)
}

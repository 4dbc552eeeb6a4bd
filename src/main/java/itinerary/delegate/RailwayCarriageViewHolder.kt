/*
 * Binds a railway carriage type row with its name, optional seat count, price and selection state,
 * and reports taps through the dispatcher passed to AsyncItemViewHolder.
 */
package itinerary.delegate

import android.view.View
import adapter.AsyncItemViewHolder
import adapter.Payload
import androidx.core.view.isVisible
import app.android.resources.ResourceHelper
import app.android.resources.createResourceHelperForView
import app.money.Quantity
import itinerary2.ItineraryCarriageAdapterItem
import ru.zenvinex.itinerary.android.databinding.ItineraryItemRailwayCarriageTypeBinding
import text.asText

class RailwayCarriageViewHolder(view: View, dispatcher: (Quantity) -> Unit) : AsyncItemViewHolder<ItineraryCarriageAdapterItem, Quantity>(view, dispatcher), ResourceHelper by ResourceHelper.createResourceHelperForView(view) {

  /**
   * Bound lazily to the item view on first use, then reused for every later bind.
   */
  private val binding by lazy { ItineraryItemRailwayCarriageTypeBinding.bind(itemView) }

  /**
   * Sends the row's segment index value and carriage type as a Quantity.Measure; the clicked view
   * is not used.
   */
  private fun onItemClick(item: ItineraryCarriageAdapterItem, view: View) =
    dispatcher(Quantity.Measure(item.segmentIndex.value, item.type))

  override fun onBind(item: ItineraryCarriageAdapterItem, payloads: List<Payload>) {
    binding.primaryText.text = binding.root.resources.getString(item.nameResId)
    // The seat count line is shown only when a count is present. A null count hides the line.
    binding.secondaryText.isVisible = item.totalSeatsNumber != null
    item.totalSeatsNumber?.let {
      binding.secondaryText.text = it.asText(binding.root.context)
    }
    binding.tertiaryText.text = item.price.asText(binding.root.context)
    binding.root.apply {
      isSelected = item.isSelected
      // Set again on each bind so a tap reports the item bound last.
      setOnClickListener { onItemClick(item, it) }
    }
  }
}

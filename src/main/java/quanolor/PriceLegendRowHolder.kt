/*
 * Binds one price legend row, showing a seat swatch coloured by its position, the item type's
 * name, and either a single price or a formatted price range.
 */
package quanolor

import android.view.View
import app.android.resources.ResourceHelper
import app.android.resources.createResourceHelperForView
import app.format.PriceFormatter
import app.lists.ui.BaseViewHolder
import app.res2.SeatStrings
import ru.zenvinex.cyrovia.seatselection.databinding.CyroviaSeatMapLegendRowNewBinding
import ru.zenvinex.core.main.model.Price
import seatselection2.QuanoLor

internal class PriceLegendRowHolder(view: View, private val currencyTool: PriceFormatter) :
    BaseViewHolder<QuanoLor.LegendItem>(view),
    ResourceHelper by ResourceHelper.createResourceHelperForView(view) {

  /**
   * Binds to itemView on first use, so every bind after that reuses the same binding.
   */
  private val binding by lazy {
    CyroviaSeatMapLegendRowNewBinding.bind(itemView)
  }

  private fun formatPrice(price: Price) = currencyTool.formatPrice(price)

  override fun bind(item: QuanoLor.LegendItem) {
    // The adapter position picks the colour, so price rows must start at position 0; colours
    // repeat after the last one.
    binding.seat.background = getDrawable(seatColors[bindingAdapterPosition % seatColors.size])
    binding.title.text = item.type.name
    val priceRange = item.priceRange
    // Only the amounts are compared. If both ends are 500, the first price is shown alone;
    // otherwise both ends fill the priceRange string.
    val priceText = if (priceRange.first.amount == priceRange.second.amount) {
      formatPrice(priceRange.first)
    }
    else {
      itemView.context.getString(SeatStrings.priceRange, formatPrice(priceRange.first), formatPrice(priceRange.second))
    }

    binding.price.text = priceText
  }


}

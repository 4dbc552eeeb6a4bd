/*
 * Builds the seat map legend as a RecyclerView with one adapter. The adapter routes price items to
 * PriceLegendRowHolder and LegendItem entries to QuanoLorRowHolder, and both inflate the same row
 * layout. The inflater provider is called when binding is first read, and the formatter provider
 * is called each time a price row holder is created. bindLegend replaces the whole list.
 */
package quanolor

import android.annotation.SuppressLint
import android.view.LayoutInflater
import app.format.PriceFormatter
import app.lists.ui.CompositeItemsAdapter
import app.lists.ui.SimpleItemDelegate
import app.res2.LayoutIds
import ru.zenvinex.cyrovia.seatselection.databinding.CyroviaSeatMapLegendBinding
import seatselection2.QuanoLor

class SeatMapLegend(inflaterProvider: () -> LayoutInflater,
                    private val currencyToolProvider: () -> PriceFormatter) {

  private val adapter by lazy {
    CompositeItemsAdapter(createLegendDelegate(), createRowDelegate())
  }

  /**
   * Reading binding first inflates the layout, then attaches the shared adapter.
   */
  val binding by lazy {
    CyroviaSeatMapLegendBinding.inflate(inflaterProvider()).also {
      it.recyclerView.adapter = adapter
    }
  }

  private fun createRowDelegate(): SimpleItemDelegate<LegendItem, QuanoLorRowHolder> {
    return SimpleItemDelegate(itemClass = LegendItem::class.java,
                              itemLayoutRes = LayoutIds.seatMapLegendRow,
                              holderFactory = ::QuanoLorRowHolder)
  }

  private fun createLegendDelegate(): SimpleItemDelegate<QuanoLor.LegendItem, PriceLegendRowHolder> {
    return SimpleItemDelegate(itemClass = QuanoLor.LegendItem::class.java,
                              itemLayoutRes = LayoutIds.seatMapLegendRow,
                              holderFactory = { PriceLegendRowHolder(it, currencyToolProvider()) })
  }

  @SuppressLint("NotifyDataSetChanged")
  fun bindLegend(legend: QuanoLor) {
    val name = legend.currentPassengerInitials
    // Price rows go first so their positions start at 0 for the colour lookup, and missing
    // initials become an empty label. With three prices there are five rows, at positions 0 to 4.
    adapter.setItems(legend.seatPrices + listOf(LegendItem.LabeledItem(name ?: ""), LegendItem.BlankItem))
    adapter.notifyDataSetChanged()
  }

}

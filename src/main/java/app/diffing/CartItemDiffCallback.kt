/*
 * Supplies DiffUtil with per-field change payloads for calendar items, matching items by index
 * through KeyedDiffCallback.
 */
package app.diffing

import app.search.calendar.CalendarItem
import app.search.calendar.DayPriceItem

public class CartItemDiffCallback(private val oldItems: List<CalendarItem>,
                                  private val newItems: List<CalendarItem>) :
        KeyedDiffCallback<CalendarItem, Int>(oldItems, newItems, { it.index }) {

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        return oldItems[oldItemPosition].let { old ->
            newItems[newItemPosition].let { new ->
                when {
                    // Field names are collected only when both items are DayPriceItem; for
                    // example, a price-only change yields ["price"], and if no listed field
                    // differs, the list is empty rather than null.
                    old is DayPriceItem && new is DayPriceItem -> {
                        ArrayList<String>().apply {
                            if (old.price != new.price) add("price")
                            if (old.isLowPrice != new.isLowPrice) add("isLowPrice")
                            if (old.selectionState != new.selectionState) add("selectionState")
                        }
                    }
                    else -> null
                }
            }
        }
    }

}

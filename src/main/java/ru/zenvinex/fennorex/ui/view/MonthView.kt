/*
 * Lays out calendar cells in a fixed seven-column grid and reports taps on available priced days
 * to a SelectionHelper. setDays diffs the adapter's current items against the new list, then swaps
 * the items in and dispatches only the changes. The span lookup and the click handler both index
 * the same adapter item list by position. Nothing is reported until a caller sets selectionHelper.
 */
package ru.zenvinex.fennorex.ui.view

import adapter.DaysAdapter
import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.search.calendar.CalendarItem
import app.search.calendar.DayPriceItem
import app.search.calendar.OffsetDay
import calendar2.SelectionHelper
import app.diffing.CartItemDiffCallback

class MonthView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {
    private val daysAdapter = DaysAdapter()
    var selectionHelper: SelectionHelper? = null

    init {
        setHasFixedSize(true)
        isNestedScrollingEnabled = false
        val lm = GridLayoutManager(context, 7)
        lm.spanSizeLookup = DaySpanSizeLookup(daysAdapter)
        layoutManager = lm
        daysAdapter.setHasStableIds(true)
        daysAdapter.setDayClickListener(::onDayItemClicked)
        adapter = daysAdapter
    }

    fun setDays(days: List<CalendarItem>) {
        // The diff is built from daysAdapter.items before submitItems replaces them, so it
        // compares the old list with the new one.
        val diff = DiffUtil.calculateDiff(CartItemDiffCallback(daysAdapter.items, days))
        daysAdapter.submitItems(days)
        diff.dispatchUpdatesTo(daysAdapter)
    }

    private fun onDayItemClicked(adapterPosition: Int) {
        val item = daysAdapter.items[adapterPosition]
        // Cells that are not DayPriceItem, such as offsets, and unavailable days ignore taps. The
        // helper gets the item's own index, not the adapter position.
        if (item is DayPriceItem && !item.isUnavailable) {
            selectionHelper?.notifyListener(item.index)
        }
    }

    // Offset cells stretch over several columns; every other cell takes one.
    private class DaySpanSizeLookup(private val daysAdapter: DaysAdapter) : GridLayoutManager.SpanSizeLookup() {

        override fun getSpanSize(position: Int): Int {
            val item = daysAdapter.items[position]
            return if (item is OffsetDay) {
                // An offset of 3 fills three of the seven columns, so the next cell starts in the
                // fourth column.
                item.offset
            } else {
                1
            }
        }
    }
}

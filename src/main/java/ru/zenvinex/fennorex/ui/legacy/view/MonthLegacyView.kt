/*
 * One month of days shown as a seven-column grid, where an offset item spans several columns so
 * that the first real day lands under its weekday. setDays diffs the new days against the old ones
 * by sortKey and dispatches only the changes. A click on an enabled price day sends its sortKey to
 * a shared DaySelectionState that the owner supplies from outside.
 */
package ru.zenvinex.fennorex.ui.legacy.view

import adapters.DaysAdapter
import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lists.ui.DiffCallback
import app.calendar.view.DaySelectionState
import calendar.model.DayOffsetLegacyItem
import calendar.model.DayPriceLegacyItem
import calendar.model.LegacyDayItem

/**
 * Вью месяц цен.
 */
class MonthLegacyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val daysAdapter = DaysAdapter()
    /**
     * Stays null until the owner assigns it; until then, day clicks have no effect.
     */
    var selectionHelper: DaySelectionState? = null

    init {
        setHasFixedSize(true)
        // The grid does not take part in nested scrolling with the view that contains it.
        isNestedScrollingEnabled = false
        //7 колонок — по числу дней недели
        val layoutManager = GridLayoutManager(context, 7)
        // For example, an offset item with offset 3 takes three of the seven columns, so the first
        // day starts in the fourth column.
        layoutManager.spanSizeLookup = DaysSpanSizeLookup(daysAdapter)
        this.layoutManager = layoutManager
        daysAdapter.setHasStableIds(true)
        daysAdapter.setOnDayClickListener(::onDayItemClicked)
        adapter = daysAdapter
    }

    fun setDays(days: List<LegacyDayItem>) {
        // The diff is computed while the adapter still holds the old days; the items are then
        // swapped before the result is dispatched.
        val callback = DiffCallback(daysAdapter.items, days) { it.sortKey }
        val result = DiffUtil.calculateDiff(callback)
        daysAdapter.items = days
        result.dispatchUpdatesTo(daysAdapter)
    }

    private fun onDayItemClicked(position: Int) {
        // Offset items and any other non-price items are ignored, and so are disabled days.
        val item = daysAdapter.items[position] as? DayPriceLegacyItem ?: return
        if (item.isDisabled) return
        selectionHelper?.notifyDaySelected(item.sortKey)
    }

    private class DaysSpanSizeLookup(private val daysAdapter: DaysAdapter) : GridLayoutManager.SpanSizeLookup() {

        override fun getSpanSize(position: Int): Int {
            val item = daysAdapter.items[position]
            return if (item is DayOffsetLegacyItem) item.offset
            else 1
        }

    }

}

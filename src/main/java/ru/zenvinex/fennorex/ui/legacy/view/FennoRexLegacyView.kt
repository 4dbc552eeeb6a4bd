/*
 * A vertical list of months, each with its days, where one day range is selected; the list and its
 * adapter share one DaySelectionState. When a day is picked, the state's listener hands back an
 * index, which is resolved against the adapter's months into a yyyy-MM-dd string, parsed, and
 * passed to onDateSelectedListener as a Date. updateSelectedRange works the other way: it merges
 * prices, turns both dates into day sort keys, sets the range, lets CalendarMonthBuilder apply it,
 * and submits the result with a diff keyed by month index.
 */
package ru.zenvinex.fennorex.ui.legacy.view

import adapters.PriceCalendarAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lists.ui.DiffCallback
import app.calendar.view.CalendarMonthBuilder
import helpers.DaySelectionMode
import app.calendar.view.DaySelectionState
import app.calendar.view.findDayByDate
import app.calendar.view.findDayByIndex
import app.calendar.view.formatDate
import app.calendar.view.parseDate
import calendar.model.DayPriceLegacyItem
import calendar.model.MonthLegacy
import java.util.Date

/**
 * Вью календаря
 */
typealias OnDateSelectedListener = (Date) -> Unit

class FennoRexLegacyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Used both as the item view cache size and as the month count passed to
     * CalendarMonthBuilder.getMonths, so changing it changes both.
     */
    private val cacheSize = 13

    //<editor-fold desc="Props">
    private val calendarAdapter by lazy { PriceCalendarAdapter() }
    /**
     * Although lazy, it is first read in init, so it exists from construction on; the adapter and
     * the selectionMode getter and setter all use this one instance.
     */
    private val selectionHelper by lazy { DaySelectionState() }
    var onDateSelectedListener: OnDateSelectedListener? = null
    @DaySelectionMode
    var selectionMode: Int
        get() = selectionHelper.mode
        set(value) {
            selectionHelper.mode = value
        }
    //</editor-fold>

    //<editor-fold desc="Base">
    init {
        setHasFixedSize(true)
        layoutManager = LinearLayoutManager(context)
        calendarAdapter.selectionHelper = selectionHelper
        // The listener's value is treated as an index and resolved through findDayByIndex on the
        // adapter's current months.
        calendarAdapter.selectionHelper?.setListener { notifyDateSelected(it) }
        adapter = calendarAdapter
        setItemViewCacheSize(cacheSize)
        isDrawingCacheEnabled = true
        drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
        // With no animator, updates dispatched from the diff are drawn without change animations.
        itemAnimator = null
        // No diff is passed here, so the first list is shown through notifyDataSetChanged.
        submitDays(CalendarMonthBuilder.getMonths(cacheSize))
    }

    //</editor-fold>

    //<editor-fold desc="Base">

    private fun notifyDateSelected(index: Int) {
        // A missing day or an unparseable date ends the call quietly, and the listener is not
        // invoked.
        val dateStr = calendarAdapter.items.findDayByIndex(index)?.date ?: return
        val date = dateStr.parseDate("yyyy-MM-dd") ?: return
        onDateSelectedListener?.invoke(date)
    }

    private fun submitDays(
        list: List<MonthLegacy>,
        diff: DiffUtil.DiffResult? = null
    ) {
        // The items must be replaced before dispatching, so the adapter reads the new list while
        // it handles the notifications.
        calendarAdapter.items = list
        diff?.dispatchUpdatesTo(calendarAdapter) ?: calendarAdapter.notifyDataSetChanged()
    }
    //</editor-fold>

    //<editor-fold desc="Input">
    fun updateSelectedRange(
        dateFrom: Date?,
        dateTo: Date?,
        visibleIndex: Int,
        prices: Map<String, Int> = emptyMap()
    ) {
        // Each day's price by its yyyy-MM-dd date; days without one keep theirs.
        val currentList = calendarAdapter.items.map { month ->
            month.copy(days = month.days.map { day -> if (day is DayPriceLegacyItem && day.date in prices) day.copy(price = prices[day.date]) else day })
        }

        // A date with no matching day gives a null key, and setRange receives that null as it is.
        val index1 = dateFrom?.formatDate("yyyy-MM-dd")?.let(currentList::findDayByDate)?.sortKey
        val index2 = dateTo?.formatDate("yyyy-MM-dd")?.let(currentList::findDayByDate)?.sortKey
        selectionHelper.setRange(index1, index2)
        val newList = CalendarMonthBuilder.applySelection(currentList, selectionHelper, visibleIndex)
        // The diff compares the adapter's old months with newList, not with currentList, so both
        // price and selection changes count as changes; months are matched by their index.
        val diff = DiffUtil.calculateDiff(DiffCallback(calendarAdapter.items, newList, { it.index }))
        submitDays(newList, diff)
    }
    //</editor-fold>

}

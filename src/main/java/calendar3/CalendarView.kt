/*
 * A RecyclerView that lists month items, fills them with daily prices and a selection, and reports
 * a tapped day as a Date. updatePrices is the entry point: on the first call it builds the months
 * from startDate, then attaches prices, updates the shared SelectionHelper and applies its
 * selection, diffs old and new items by month index, and dispatches the changes to the adapter.
 * The adapter and helper are lazy but are forced in init, which wires the helper's index listener
 * to dispatchDateSelected.
 */
package calendar3

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import fennorex.ui.adapter.MonthsAdapter as CalendarAdapter
import app.diffing.KeyedDiffCallback
import app.interval.DateInterval
import app.interval.DaysCount
import app.search.calendar.MonthItem
import app.search.calendar.SelectionType
import calendar2.findDayByIndex
import calendar2.parseDate
import calendar2.MonthBuilder
import calendar2.SelectionHelper
import org.joda.time.LocalDate
import java.util.Date

class CalendarView(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Number of month items built on first update, also used as the view cache size so all
         * months can stay cached off screen.
         */
        private const val monthCount = 13
    }

    var onDateSelectedListener: ((Date) -> Unit)? = null
    private val calendarAdapter by lazy(AdapterProvider)
    private val selectionHelper by lazy(SelectionHelperProvider)

    init {
        setHasFixedSize(true)
        layoutManager = LinearLayoutManager(context)
        calendarAdapter.selectionHelper = selectionHelper
        // The helper reports a day index, which dispatchDateSelected turns into a date.
        calendarAdapter.selectionHelper?.listener = { dispatchDateSelected(it) }
        adapter = calendarAdapter
        setItemViewCacheSize(monthCount)
        isDrawingCacheEnabled = true
        drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
        itemAnimator = null
    }

    /**
     * Looks the index up in the current items; an unknown index or a string that fails to parse is
     * dropped silently, so the listener never sees null.
     */
    private fun dispatchDateSelected(index: Int) {
        val dateString = calendarAdapter.items.findDayByIndex(index)?.isoDate ?: return
        val date = dateString.parseDate("yyyy-MM-dd")
        date?.run { onDateSelectedListener?.invoke(this) }
    }

    /**
     * Items are set before notifying so the adapter already holds the new list; without a diff the
     * whole list is refreshed.
     */
    private fun updateCalendar(monthItems: List<MonthItem>, diff: DiffUtil.DiffResult? = null) {
        calendarAdapter.setItems(monthItems)
        diff?.apply {
            dispatchUpdatesTo(calendarAdapter)
        } ?: calendarAdapter.notifyDataSetChanged()
    }

    fun updatePrices(
        prices: Map<LocalDate, Long>,
        selection: Pair<DateInterval, DateInterval?>,
        resetSelection: Boolean,
        selectionType: SelectionType,
        startDate: LocalDate
    ) {
        // Months are built only when the adapter is empty, so startDate matters on the first call
        // and is ignored afterwards.
        if (calendarAdapter.items.isEmpty()) {
            val date = startDate.toDate()
            updateCalendar(MonthBuilder.buildMonths(monthCount, date))
        }
        val monthItems = MonthBuilder.applySelectionToMonths(
            MonthBuilder.attachPrices(calendarAdapter.items, prices),
            selectionHelper.apply {
                // A DaysCount second interval is passed as null, so the helper only gets a
                // concrete second range.
                updateSelection(
                    selection.first,
                    selection.second.takeIf { it !is DaysCount },
                    resetSelection,
                    selectionType
                )
            },
            resetSelection
        )
        // Compares against the items before this update, keyed by month index, so a month with the
        // same index counts as the same item and only its contents are rebound.
        val diff = DiffUtil.calculateDiff(
            KeyedDiffCallback(
                calendarAdapter.items,
                monthItems,
                ItemIdExtractor
            )
        )
        updateCalendar(monthItems, diff)
    }

    /**
     * Both properties have no storage of their own and read and write the selection helper
     * directly.
     */
    var maxFlexInterval: Int
        get() = selectionHelper.bufferDays
        set(value) {
            selectionHelper.bufferDays = value
        }
    var selectionMode: Int
        get() = selectionHelper.maxDays
        set(value) {
            selectionHelper.maxDays = value
        }

    /**
     * Function objects used as lazy initializers, avoiding a new lambda per view.
     */
    private object AdapterProvider : () -> CalendarAdapter {
        override fun invoke() = CalendarAdapter()
    }

    private object SelectionHelperProvider : () -> SelectionHelper {
        override fun invoke() = SelectionHelper()
    }

    private object ItemIdExtractor : (MonthItem) -> Int {
        override fun invoke(it: MonthItem) = it.index
    }
}

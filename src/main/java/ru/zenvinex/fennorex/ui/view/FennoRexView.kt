/*
 * Shows calendar months in a vertical RecyclerView and highlights a single date or a date range,
 * with optional prices per day. On the first updateSelection call the months are built from a
 * start date. Each call then merges in prices and hands the selection to a SelectionHelper that
 * the view and its adapter share. Months rebuilt from the helper's state reach the adapter through
 * a DiffUtil diff keyed by month. A day click goes through the helper's onDayClick to
 * notifyDateSelected, which parses the day's "yyyy-MM-dd" string and passes the Date to
 * onDateSelectedListener.
 */
package ru.zenvinex.fennorex.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dp0.Month
import app.search.calendar.SelectionType
import ep0.CalendarUtils.applySelection
import ep0.CalendarUtils.buildMonths
import ep0.CalendarUtils.withPrices
import calendar2.SelectionHelper
import ep0.findDay
import ep0.parseDate
import fx0.EmptyDate
import fx0.SearchDate
import org.joda.time.LocalDate
import calendar.CalendarAdapter
import app.diffing.KeyedDiffCallback
import java.util.Date

class FennoRexView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Invoked only when the clicked day is found and its date parses; while null, clicks go
     * nowhere.
     */
    var onDateSelectedListener: ((Date) -> Unit)? = null
    private val calendarAdapter: CalendarAdapter by lazy { CalendarAdapter() }
    private val selectionHelper: SelectionHelper by lazy { SelectionHelper() }
    /**
     * Used both as the count given to buildMonths and as the item view cache size.
     */
    private val visibleDays: Int = 13

    /**
     * Kept in the shared SelectionHelper rather than in the view, so the adapter sees the same
     * value.
     */
    var maxFlexInterval: Int
        get() = selectionHelper.maxFlexInterval
        set(value) {
            selectionHelper.maxFlexInterval = value
        }

    var selectionMode: Int
        get() = selectionHelper.selectionMode
        set(value) {
            selectionHelper.selectionMode = value
        }

    /**
     * Looks the index up across all months; if no day matches, the day has no date or parsing
     * yields null, the listener is not called.
     */
    private fun notifyDateSelected(index: Int) {
        calendarAdapter.months.findDay(index)?.date?.parseDate("yyyy-MM-dd")?.let {
            onDateSelectedListener?.invoke(it)
        }
    }

    init {
        setHasFixedSize(true)
        layoutManager = LinearLayoutManager(context)

        calendarAdapter.apply {
            // Hands the adapter this same helper instance, so the selection set in updateSelection
            // is what the adapter reads.
            selectionHelper = this@FennoRexView.selectionHelper
            selectionHelper?.onDayClick = ::notifyDateSelected
        }

        adapter = calendarAdapter
        setItemViewCacheSize(visibleDays)
        isDrawingCacheEnabled = true
        drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
        // With no animator, updates dispatched from a diff are applied without change animations.
        itemAnimator = null
    }

    private fun applyMonths(months: List<Month>, diffResult: DiffUtil.DiffResult? = null) {
        // The new list must be in the adapter before updates are dispatched, since the adapter
        // binds from this list.
        calendarAdapter.months = months
        if (diffResult != null) {
            diffResult.dispatchUpdatesTo(calendarAdapter)
        } else {
            calendarAdapter.notifyDataSetChanged()
        }
    }

    fun updateSelection(
        selection: Pair<SearchDate?, SearchDate?>,
        isBackSelection: Boolean = false,
        selectionType: SelectionType = SelectionType.SINGLE_DATE,
        prices: Map<LocalDate, Long> = emptyMap(),
        isCenterDayInContainer: Boolean = false,
        startDate: LocalDate,
    ) {
        // Months are built only while the adapter holds none, so startDate and
        // isCenterDayInContainer on later calls have no effect.
        if (calendarAdapter.months.isEmpty()) {
            applyMonths(buildMonths(visibleDays, startDate.toDate(), isCenterDayInContainer))
        }

        val (departDate, returnDate) = selection
        val monthsWithPrices = calendarAdapter.months.withPrices(prices)
        // Must run before applySelection, which builds the selected state from this helper.
        selectionHelper.select(
            depart = departDate,
            // An empty return date is passed on as no return date
            returns = if (returnDate !is EmptyDate) returnDate else null,
            isBackSelection = isBackSelection,
            selectionType = selectionType,
        )

        val newMonths = monthsWithPrices.applySelection(
            selectionHelper = selectionHelper,
            isBackSelection = isBackSelection,
        )

        // The adapter still holds the old list here, so the diff compares old and new months by
        // their key.
        applyMonths(
            newMonths,
            DiffUtil.calculateDiff(
                KeyedDiffCallback(
                    calendarAdapter.months,
                    newMonths,
                ) { it.key },
            ),
        )
    }
}

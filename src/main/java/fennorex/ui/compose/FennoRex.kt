/*
 * Embeds a calendar view inside Compose and connects it to a CalendarState and the caller's
 * callbacks. The factory runs once when the view is created. It attaches overscroll-to-dismiss,
 * bottom padding and a scroll listener, then scrolls to the month of the first interval's start.
 * The update block pushes the selection callback, selection mode, max flex interval and prices
 * onto the view on every update. One remembered MonthsScrollListener is added in the factory and
 * removed in onRelease, so the same instance is paired.
 */
package fennorex.ui.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import calendar3.CalendarView
import java.util.Date
import me.everything.android.ui.overscroll.IOverScrollState
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper
import org.joda.time.LocalDate
import fennorex.R
import fennorex.flex.FlexInterval
import app.search.calendar.CalendarState
import fennorex.ui.adapter.MonthsAdapter

@Composable
fun FennoRex(
    state: CalendarState,
    onDateSelected: (Date) -> Unit,
    onMonthsDisplayed: (List<Date>) -> Unit,
    onCalendarOverscroll: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val scrollListener = remember { MonthsScrollListener(onMonthsDisplayed) }
    AndroidView(
        modifier = modifier.fillMaxWidth(),
        factory = { context ->
            CalendarView(context).apply {
                attachDismissOnSwipe(onCalendarOverscroll)
                applyBottomPadding()
                addOnScrollListener(scrollListener)
                // If the first interval or its start is null, no initial scroll happens.
                state.intervals.first?.start?.let { scrollToDate(it) }
            }
        },
        onReset = {},
        onRelease = { fennoRex ->
            fennoRex.removeOnScrollListener(scrollListener)
        },
        update = { fennoRex ->
            fennoRex.onDateSelectedListener = onDateSelected
            fennoRex.applySelectionMode(state.isSelectionMode)
            fennoRex.applyMaxFlexInterval(state.maxFlexInterval)
            fennoRex.bindCalendarState(state)
        },
    )
}

private fun CalendarView.attachDismissOnSwipe(triggerCloseDialog: () -> Unit) {
    // Wraps the view in a vertical overscroll decorator whose update listener receives the state
    // and the offset in pixels.
    val behavior = OverScrollDecoratorHelper.setUpOverScroll(this, OverScrollDecoratorHelper.ORIENTATION_VERTICAL)
    // The threshold is in pixels. For example, with a 144 px dimension, a bounce-back at yOffset
    // 150 triggers the callback, while 140 does not.
    val bottomSheetButtonHeight = context.resources.getDimensionPixelSize(R.dimen.bottom_sheet_button_height).toFloat()
    // Closes the dialog when the overscroll bounces back from beyond the threshold
    behavior.setOverScrollUpdateListener { _, state, yOffset ->
        if (bottomSheetButtonHeight < yOffset && state == IOverScrollState.STATE_BOUNCE_BACK) {
            triggerCloseDialog()
        }
    }
}

/**
 * Months are matched by normalising both dates to day 1, so any date within a month finds that
 * month's item. If there is no match, the function returns without scrolling.
 */
private fun CalendarView.scrollToDate(date: LocalDate) {
    val adapter = adapter as MonthsAdapter
    val item = adapter.items.firstOrNull { it.firstPriceDay.realDate.withDayOfMonth(1) == date.withDayOfMonth(1) }
    scrollToPosition(item?.index ?: return)
}

private fun CalendarView.applySelectionMode(isSelectionMode: Boolean) {
    // Converts the Boolean into the integer that the view's selectionMode property takes.
    selectionMode =
        if (isSelectionMode) {
            1
        } else {
            0
        }
}

private fun CalendarView.applyBottomPadding() {
    // getDimension returns a float, which toInt truncates. Disabling clipToPadding lets items
    // scroll through the padded area rather than being cut off above it.
    val bottomPadding = context.resources.getDimension(R.dimen.price_calendar_bottom_padding).toInt()
    setPadding(paddingLeft, paddingTop, paddingRight, bottomPadding)
    clipToPadding = false
}

private fun CalendarView.applyMaxFlexInterval(maxFlexInterval: FlexInterval) {
    this.maxFlexInterval = maxFlexInterval.days
}

private fun CalendarView.bindCalendarState(state: CalendarState) {
    // isBackSelection is passed as resetSelection.
    updatePrices(
        prices = state.prices,
        selection = state.intervals,
        resetSelection = state.isBackSelection,
        selectionType = state.selectionType,
        startDate = state.startDate,
    )
}

private class MonthsScrollListener(
    private val onMonthsDisplayed: (List<Date>) -> Unit,
) : RecyclerView.OnScrollListener() {
    /**
     * Starts at -1..0 so that the first real visible range differs from it and gets reported.
     */
    private var visibleRange = IntRange(-1, 0)

    override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int,
    ) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val adapter = recyclerView.adapter as MonthsAdapter
        // When nothing is visible, both positions are -1. The resulting empty-list report still
        // goes out if the range changed.
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        // Reports the visible months only when the visible range has changed
        IntRange(first, last).takeIf { it != visibleRange }?.let { range ->
            visibleRange = range
            // Positions with no item or no date are dropped. For example, visible positions 3..5
            // with all items present report three dates.
            onMonthsDisplayed(
                range.mapNotNull { item ->
                    adapter.items.getOrNull(item)?.firstPriceDay?.realDate?.toDate()
                },
            )
        }
    }
}

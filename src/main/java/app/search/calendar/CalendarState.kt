package app.search.calendar

import app.interval.DateInterval
import fennorex.flex.FlexInterval
import org.joda.time.LocalDate

/**
 * What the price calendar grid shows: the chosen dates (intervals: there, back), which of them is
 * being edited, the selection type, the day prices and the first month.
 */
data class CalendarState(
    val options: Options,
    val selectionType: SelectionType,
    val intervals: Pair<DateInterval, DateInterval?>,
    val isBackSelection: Boolean,
    val startDate: LocalDate,
    val maxFlexInterval: FlexInterval,
    val prices: Map<LocalDate, Long> = emptyMap(),
) {
    val isSelectionMode: Boolean get() = selectionType == SelectionType.DATE_RANGE

    /** Whether the single date / date range toggle is offered, and the days-count sheet's upper bound. */
    data class Options(val isSelectionTypeAvailable: Boolean, val maxDaysCount: Int)
}

package app.calendar.event

import app.search.calendar.SelectionType
import app.search.calendar.TravelDirection
import java.util.Date

/**
 * Sealed interface representing the events that can originate from the calendar UI.
 * Uses `data object` for events without parameters.
 */
sealed interface CalendarEvent {

    /**
     * Event fired when the user scrolls the calendar beyond its available range.
     */
    data object OnCalendarOverscroll : CalendarEvent

    /**
     * Event fired when the user clicks the skip-back action.
     */
    data object OnSkipBackClick : CalendarEvent

    /**
     * Event fired when the user clicks the "Apply" button.
     */
    data object OnApplyClick : CalendarEvent

    /**
     * Event fired when a user selects a specific date on the calendar grid.
     * @param date The [Date] chosen by the user.
     */
    data class OnDateSelected(val date: Date) : CalendarEvent

    /**
     * Event fired when months are displayed in the calendar.
     * @param months The displayed months.
     */
    data class OnMonthsDisplayed(val months: List<Date>) : CalendarEvent

    /**
     * Event fired when the date selection type changes.
     * @param selectionType The new [SelectionType].
     */
    data class OnDateSelectionTypeChanged(val selectionType: SelectionType) : CalendarEvent

    /**
     * Event fired when the counted days change.
     * @param range The new range of days.
     */
    data class OnCountDaysChanged(val range: IntRange) : CalendarEvent

    /**
     * Event fired when the target date changes.
     * @param target The new [TravelDirection].
     */
    data class OnTargetDateChanged(val target: TravelDirection) : CalendarEvent
}

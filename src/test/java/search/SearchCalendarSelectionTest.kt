/*
 * Tests how SelectionHelper turns one stored selection into the state of single days. Each test
 * passes one interval to updateSelection, then calls resolveSelection day by day. resolveSelection
 * takes two flags: the test name reads the first as a day without flights and the second as
 * picking the return day.
 */
package search

import app.interval.DateInterval
import app.search.calendar.DayState
import app.search.calendar.SelectionType
import calendar2.SelectionHelper
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The price calendar's day states: what a tapped range looks like and which days can be picked. */
class SearchCalendarSelectionTest {

    private val may10 = LocalDate(2027, 5, 10)

    @Test
    fun aPickedRangeShowsItsStartInsideAndEnd() {
        val helper = SelectionHelper()
        helper.updateSelection(
            DateInterval.ofDateRange(may10, may10.plusDays(3)), null,
            isBackSelection = false, selectionType = SelectionType.DATE_RANGE,
        )

        // The range runs from May 10 to May 13. Its first day is SELECTED_START, the days between
        // are SELECTED_RANGE and report isInRange, and the last day is SELECTED_END.
        assertEquals(DayState.SELECTED_START, helper.resolveSelection(may10, false, false).startState)
        val inside = helper.resolveSelection(may10.plusDays(1), false, false)
        assertEquals(DayState.SELECTED_RANGE, inside.startState)
        assertTrue(inside.isInRange())
        assertEquals(DayState.SELECTED_END, helper.resolveSelection(may10.plusDays(3), false, false).startState)
        // May 14, the day after the end, falls outside the range and is plain AVAILABLE again.
        assertEquals(DayState.AVAILABLE, helper.resolveSelection(may10.plusDays(4), false, false).startState)
    }

    @Test
    fun daysWithoutFlightsAndReturnDaysBeforeDepartureCannotBePicked() {
        val helper = SelectionHelper()
        // The selection is a single May 10 with isBackSelection set. With the second flag on, May
        // 9 (before May 10) is disabled while May 11 stays open.
        helper.updateSelection(DateInterval.ofDateRange(may10), null, isBackSelection = true, selectionType = SelectionType.SINGLE_DATE)

        assertTrue(helper.resolveSelection(may10.plusDays(5), true, false).isDisabled())
        assertTrue(helper.resolveSelection(may10.minusDays(1), false, true).isDisabled())
        assertFalse(helper.resolveSelection(may10.plusDays(1), false, true).isDisabled())
    }

    @Test
    fun aRangeAroundOneDateStaysWithinTheBufferDays() {
        val helper = SelectionHelper()
        // Around the single May 10 with bufferDays = 3, May 12 (two days on) stays open while May
        // 13 (three days on) is DISABLE. The buffer count itself is therefore already out of
        // reach.
        helper.bufferDays = 3
        helper.updateSelection(DateInterval.ofDateRange(may10), null, isBackSelection = false, selectionType = SelectionType.DATE_RANGE)

        assertFalse(helper.resolveSelection(may10.plusDays(2), false, false).isDisabled())
        assertEquals(DayState.DISABLE, helper.resolveSelection(may10.plusDays(3), false, false).startState)
    }
}

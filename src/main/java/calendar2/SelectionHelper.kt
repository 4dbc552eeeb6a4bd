/*
 * Holds the current selection and works out, per date, how that date should look. updateSelection
 * must run first. It stores the request interval as startDate/startRangeEnd and the response
 * interval as endDate/endRangeStart. In date-range mode it also stores an allowed window.
 * resolveSelection then rates a date against both intervals, disables dates outside the window,
 * and reshapes the side not being edited. listener is only invoked through notifyListener.
 */
package calendar2

import app.interval.DateInterval
import app.interval.DateRange
import app.interval.SingleDate
import app.search.calendar.DayState
import app.search.calendar.SelectionResult
import app.search.calendar.SelectionType
import kotlin.math.max
import org.joda.time.LocalDate

class SelectionHelper {

    var listener: ((Int) -> Unit)? = null
    /**
     * The request interval. startRangeEnd stays null when the request is not a DateRange.
     */
    private var startDate: LocalDate? = null
    private var startRangeEnd: LocalDate? = null
    /**
     * The response interval. endRangeStart holds the DateRange end despite its name, and is null
     * for a single date.
     */
    private var endDate: LocalDate? = null
    private var endRangeStart: LocalDate? = null
    var maxDays: Int = 0
    /**
     * Each side of the allowed window spans bufferDays minus one, never below zero.
     */
    var bufferDays: Int = 0
    /**
     * Null means no window, so no date is disabled by applyDisabled.
     */
    private var allowedRange: ClosedRange<LocalDate>? = null

    /**
     * Keeps only the unselected start, range or end shapes. This becomes SelectionResult's extra
     * state, and every other state yields null.
     */
    private fun keepUnselected(inactive: DayState) = when (inactive) {
        DayState.UNSELECTED_START,
        DayState.UNSELECTED_RANGE,
        DayState.UNSELECTED_END -> inactive
        else -> null
    }

    /**
     * Rates a date against the request interval. When there is no distinct range end, startDate is
     * SELECTED_SINGLE. Otherwise the start, end and interior days get their SELECTED shapes, each
     * passed through withSelection.
     */
    private fun stateFromStart(date: LocalDate, isFromSelection: Boolean): DayState {
        val isStart = date == startDate
        val isEnd = date == startRangeEnd
        val inRange = isInRange(date, startDate, startRangeEnd)
        return if (startRangeEnd == null || startDate == startRangeEnd) {
            if (date == startDate)
                DayState.SELECTED_SINGLE.withSelection(isFromSelection)
            else when {
                isStart -> DayState.SELECTED_START.withSelection(isFromSelection)
                isEnd -> DayState.SELECTED_END.withSelection(isFromSelection)
                inRange -> DayState.SELECTED_RANGE.withSelection(isFromSelection)
                else -> DayState.AVAILABLE
            }
        } else {
            when {
                isStart -> DayState.SELECTED_START.withSelection(isFromSelection)
                isEnd -> DayState.SELECTED_END.withSelection(isFromSelection)
                inRange -> DayState.SELECTED_RANGE.withSelection(isFromSelection)
                else -> DayState.AVAILABLE
            }
        }
    }

    private fun dayBefore(x: Int): Int {
        // Clamps at zero, so 3 gives 2 and both 0 and 1 give 0.
        return max(x - 1, 0)
    }

    /**
     * The start day is excluded. For a range from the 5th to the 8th, only the 6th, 7th and 8th
     * return true. Equal endpoints match only that one day, and a null bound returns false.
     */
    private fun isInRange(date: LocalDate, from: LocalDate?, to: LocalDate?): Boolean {
        val rangeStart = from ?: return false
        val rangeEnd = to ?: return false
        return when {
            rangeStart == rangeEnd -> date == rangeStart
            date >= rangeStart.plusDays(1) && date <= rangeEnd -> true
            else -> false
        }
    }

    /**
     * Reshapes the inactive side's state to fit the active side's selected shape. For example, an
     * inactive UNSELECTED_RANGE next to an active SELECTED_END becomes UNSELECTED_END.
     */
    private fun adjustInactive(inactive: DayState, target: DayState): DayState {
        return when {
            target == DayState.SELECTED_START && inactive == DayState.UNSELECTED_END -> DayState.UNSELECTED_SINGLE
            target == DayState.SELECTED_END && inactive == DayState.UNSELECTED_START -> DayState.UNSELECTED_SINGLE
            target == DayState.SELECTED_SINGLE && inactive == DayState.UNSELECTED_START -> DayState.UNSELECTED_SINGLE
            target == DayState.SELECTED_SINGLE && inactive == DayState.UNSELECTED_END -> DayState.UNSELECTED_SINGLE
            target == DayState.SELECTED_SINGLE && inactive == DayState.UNSELECTED_RANGE -> DayState.UNSELECTED_SINGLE
            target == DayState.SELECTED_END && inactive == DayState.UNSELECTED_RANGE -> DayState.UNSELECTED_END
            target == DayState.SELECTED_START && inactive == DayState.UNSELECTED_RANGE -> DayState.UNSELECTED_START
            else -> inactive
        }
    }

    /**
     * Rates a date against the response interval, mirroring stateFromStart. Every date is DISABLE
     * while there is no response start.
     */
    private fun stateForDate(date: LocalDate, isBackSelection: Boolean): DayState {
        val isStart = date == endDate
        val isEnd = date == endRangeStart
        val inRange = isInRange(date, endDate, endRangeStart)

        return when {
            endDate == null -> DayState.DISABLE
            (endRangeStart == null || endDate == endRangeStart)
                    && date == endDate -> DayState.SELECTED_SINGLE.withSelection(isBackSelection)
            isStart -> DayState.SELECTED_START.withSelection(isBackSelection)
            isEnd -> DayState.SELECTED_END.withSelection(isBackSelection)
            inRange -> DayState.SELECTED_RANGE.withSelection(isBackSelection)
            else -> DayState.AVAILABLE
        }
    }

    private fun isOutsideAllowed(date: LocalDate): Boolean {
        val range = allowedRange ?: return false
        return date !in range
    }

    private fun applyDisabled(state: DayState, date: LocalDate): DayState {
        if (!isOutsideAllowed(date)) return state
        // Keeps the cell's shape but swaps in its disabled variant. AVAILABLE and any other state
        // become plain DISABLE.
        return when (state) {
            DayState.UNSELECTED_START, DayState.SELECTED_START -> DayState.DISABLE_START
            DayState.UNSELECTED_RANGE, DayState.SELECTED_RANGE -> DayState.DISABLE_RANGE
            DayState.UNSELECTED_END, DayState.SELECTED_END -> DayState.DISABLE_END
            DayState.UNSELECTED_SINGLE, DayState.SELECTED_SINGLE -> DayState.DISABLE_SINGLE
            else -> DayState.DISABLE
        }
    }

    fun resolveSelection(date: LocalDate, isNotAvailableForSelect: Boolean, isBackSelection: Boolean): SelectionResult {
        if (isNotAvailableForSelect) {
            return SelectionResult.disabled()
        }
        // In back selection, dates before the request start cannot be picked.
        if (isBackSelection && date < startDate) {
            return SelectionResult.disabled()
        }
        // The start side receives !isBackSelection and the end side isBackSelection, so only the
        // side being edited is flagged as selecting.
        var startState = stateFromStart(date, !isBackSelection)
        var endState = stateForDate(date, isBackSelection)
        startState = applyDisabled(startState, date)
        endState = applyDisabled(endState, date)
        val extraState: DayState?
        if (isBackSelection) {
            extraState = keepUnselected(startState)
            startState = adjustInactive(startState, endState)
        } else {
            extraState = keepUnselected(endState)
            endState = adjustInactive(endState, startState)
        }
        return SelectionResult(startState, endState, extraState)
    }

    fun notifyListener(i: Int) {
        listener?.invoke(i)
    }

    fun updateSelection(
        requestState: DateInterval?,
        responseState: DateInterval?,
        isBackSelection: Boolean,
        selectionType: SelectionType
    ) {
        startDate = requestState?.start
        startRangeEnd = (requestState as? DateRange)?.end
        endDate = responseState?.start
        endRangeStart = (responseState as? DateRange)?.end
        // In date-range mode only days within the buffer around the single anchor date stay selectable
        allowedRange = when {
            selectionType != SelectionType.DATE_RANGE -> null
            else -> {
                val anchor = when {
                    isBackSelection && responseState is SingleDate -> responseState.start
                    !isBackSelection && requestState is SingleDate -> requestState.start
                    else -> null
                }
                anchor?.let {
                    val buffer = dayBefore(bufferDays)
                    it.minusDays(buffer)..it.plusDays(buffer)
                }
            }
        }
    }
}

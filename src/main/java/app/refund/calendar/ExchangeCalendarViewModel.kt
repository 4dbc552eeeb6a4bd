/*
 * Holds the initial calendar selection and reports the user's choice back through AsyncRouter
 * under the request id.
 */
package app.refund.calendar

import app.navigation3.AsyncRouter
import app.ui2.BaseViewModel
import ru.zenvinex.core.main.model.CalendarSelection

class ExchangeCalendarViewModel(
    private val router: AsyncRouter,
    private val requestId: Int,
    val initialDates: CalendarSelection,
) : BaseViewModel() {

    /**
     * True only for a CalendarSelection.Single; any other selection type puts the calendar in
     * range mode.
     */
    val isSingleDateSelection: Boolean
        get() = initialDates is CalendarSelection.Single

    /**
     * Result is keyed by requestId; the calendar then closes.
     */
    fun onDatesSelected(selectedDates: CalendarSelection) {
        router.setResult(requestId, selectedDates)
        router.cancel()
    }
}

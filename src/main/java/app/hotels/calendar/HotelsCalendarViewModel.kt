/*
 * Holds the hotel calendar's selected date range and day count as LiveData and hands the chosen
 * range back to the router. The starting dates default to today and the next day. Each tapped date
 * either starts a new open range or closes the open one, and updateSelection orders the pair and
 * derives the count. onApply sends the range and goes back only for a complete, positive
 * selection.
 */
package app.hotels.calendar

import androidx.lifecycle.MutableLiveData
import app.core.DateUtils
import app.navigation3.AppRouter
import app.ui2.BaseViewModel
import calendar.model.CalendarLegacyState
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import java.util.Date

class HotelsCalendarViewModel @AssistedInject constructor(
    private val router: AppRouter,
    @Assisted private val requestId: Int?,
    @Assisted("dateCheckIn") dateCheckIn: Date?,
    @Assisted("dateCheckOut") dateCheckOut: Date?,
) : BaseViewModel() {

    val selectedRange = MutableLiveData<CalendarLegacyState>()
    val selectedDaysCount = MutableLiveData<Int?>()

    init {
        val checkIn = dateCheckIn ?: DateUtils.today()
        updateSelection(
            firstDate = checkIn,
            secondDate = dateCheckOut ?: DateUtils.plusDays(checkIn, 1)
        )
    }

    private fun updateSelection(firstDate: Date, secondDate: Date?) {
        // Puts the earlier date first, so a tap before the open start still gives an ordered
        // range.
        val selection = if (secondDate != null && firstDate >= secondDate) {
            secondDate to firstDate
        } else {
            firstDate to secondDate
        }

        // If daysBetween returns 4, the count is 3. A count below 0 is shown as 0, and one above
        // 30 becomes null, which the fragment shows as unavailable.
        val selectedDays = DateUtils.daysBetween(selection.first, selection.second) - 1
        // Once a range is set, a result of 0 leaves both LiveData values as they were.
        if (selectedDays == 0 && selectedRange.value != null) return
        selectedDaysCount.value = when {
            selectedDays < 0 -> 0
            selectedDays > 30 -> null
            else -> selectedDays
        }
        // fixedMode is 1 while the range is open, with no second date, and 0 once both ends are
        // set.
        selectedRange.value = CalendarLegacyState(
            selection = selection,
            fixedMode = if (selection.second == null) 1 else 0
        )
    }

    fun onApply() {
        val requestIdValue = requestId
        val range = selectedRange.value?.selection
        val isRangeSelected = selectedDaysCount.value

        // A result is sent, and the calendar closed, only with a request id, a range and a positive day count.
        if (requestIdValue != null && range != null && isRangeSelected != null && isRangeSelected > 0) {
            router.setResult(requestIdValue, range)
            router.goBack()
        }
    }

    fun onDateSelected(date: Date) {
        // Taps are ignored until a range exists; init always sets one, because the early return
        // needs an existing value.
        val selectedDates = selectedRange.value?.selection ?: return

        // A closed range restarts as an open range from the tapped date; an open one is closed
        // with that date.
        if (selectedDates.second != null) {
            updateSelection(date, null)
        } else {
            val firstDate = selectedDates.first ?: return
            updateSelection(firstDate, date)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Whenever a request id exists, handleResult receives null as the view model is destroyed,
        // whether or not onApply set a result.
        requestId?.let { router.handleResult(it, null) }
    }

    @AssistedFactory
    interface ViewModelFactory {
        fun create(
            requestId: Int?,
            @Assisted("dateCheckIn") dateCheckIn: Date?,
            @Assisted("dateCheckOut") dateCheckOut: Date?
        ): HotelsCalendarViewModel
    }
}

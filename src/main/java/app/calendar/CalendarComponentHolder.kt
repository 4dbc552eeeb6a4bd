package app.calendar

import app.hotels.calendar.HotelsCalendarFragment
import app.hotels.calendar.HotelsCalendarViewModel
import java.util.Date

/**
 * The hotels calendar's component as Dagger would generate it (the build runs no annotation
 * processing): the screen's view model factory, built from CalendarDependencies.
 */
class CalendarComponentHolder private constructor(private val deps: CalendarDependencies) {

    fun inject(fragment: HotelsCalendarFragment) {
        fragment.hotelsCalendarViewModelFactory = object : HotelsCalendarViewModel.ViewModelFactory {
            override fun create(requestId: Int?, dateCheckIn: Date?, dateCheckOut: Date?) =
                HotelsCalendarViewModel(deps.appRouter, requestId, dateCheckIn, dateCheckOut)
        }
    }

    companion object {
        fun create(deps: CalendarDependencies): CalendarComponentHolder = CalendarComponentHolder(deps)
    }
}

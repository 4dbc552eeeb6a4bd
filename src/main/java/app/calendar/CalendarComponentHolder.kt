package app.calendar

import app.calendar.event.FennoRexFragment
import app.calendar.event.FennoRexViewModel
import app.hotels.calendar.HotelsCalendarFragment
import app.hotels.calendar.HotelsCalendarViewModel
import app.search.calendar.CalendarItem2
import java.util.Date

/**
 * The hotels and price calendars' component as Dagger would generate it (the build runs no annotation
 * processing): each screen's view model factory, built from CalendarDependencies.
 */
class CalendarComponentHolder private constructor(private val deps: CalendarDependencies) {

    fun inject(fragment: HotelsCalendarFragment) {
        fragment.hotelsCalendarViewModelFactory = object : HotelsCalendarViewModel.ViewModelFactory {
            override fun create(requestId: Int?, dateCheckIn: Date?, dateCheckOut: Date?) =
                HotelsCalendarViewModel(deps.appRouter, requestId, dateCheckIn, dateCheckOut)
        }
    }

    fun inject(fragment: FennoRexFragment) {
        fragment.fennoRexViewModelFactory = object : FennoRexViewModel.Factory {
            override fun create(requestId: Int?, params: CalendarItem2) = FennoRexViewModel(requestId, params, deps.appRouter, deps.searchDataSource)
        }
    }

    companion object {
        fun create(deps: CalendarDependencies): CalendarComponentHolder = CalendarComponentHolder(deps)
    }
}

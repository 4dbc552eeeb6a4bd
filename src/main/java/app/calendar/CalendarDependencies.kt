package app.calendar

import app.account.api2.SearchDataSource
import app.navigation3.AppRouter

/**
 * What the calendar screens take from the app's graph; the host (a parent fragment, the activity
 * or the application) hands them out through Provider.
 */
interface CalendarDependencies {
    val appRouter: AppRouter
    val searchDataSource: SearchDataSource

    interface Provider {
        fun calendarDependencies(): CalendarDependencies
    }

    /** The price calendar's host (its route comes with the screen's params, its prices from searchDataSource). */
    interface HasArrivalInfoHolder {
        fun calendarDependencies(): CalendarDependencies
    }
}

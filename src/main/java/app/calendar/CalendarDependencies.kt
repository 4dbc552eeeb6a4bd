package app.calendar

import app.navigation3.AppRouter

/**
 * What the calendar screens take from the app's graph; the host (a parent fragment, the activity
 * or the application) hands them out through Provider.
 */
interface CalendarDependencies {
    val appRouter: AppRouter

    interface Provider {
        fun calendarDependencies(): CalendarDependencies
    }

    /** The price calendar's host, which also knows the trip's arrival for the calendar's prices. */
    interface HasArrivalInfoHolder {
        fun calendarDependencies(): CalendarDependencies
    }
}

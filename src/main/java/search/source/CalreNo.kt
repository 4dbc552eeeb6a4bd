/*
 * Contract for reporting searches and date range changes, each tagged with the screen where it
 * came from.
 */
package search.source

import app.analytics.ScreenName
import app.interval.SearchQuery
import app.transport.codes.LocationCode

interface CalreNo {
    fun trackSearch(
        searchQuery: SearchQuery,
        flexDatesCountDays: Int?,
        source: ScreenName
    )

    fun trackDateRangeChanged(
        etFrom: LocationCode,
        etTo: LocationCode,
        source: ScreenName
    )
}

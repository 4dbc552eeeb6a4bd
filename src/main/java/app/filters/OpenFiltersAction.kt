/*
 * Defines an analytics event named serp.filters.open. At construction it passes the search query
 * and the optional flexible-day count to addSearchParams.
 */
package app.filters

import app.interval.SearchQuery
import params.AnalyticsEvent
import booking.analytics4.addSearchParams

class OpenFiltersAction(
    searchQuery: SearchQuery,
    flexDatesCountDays: Int?,
) : AnalyticsEvent() {
    init {
        addSearchParams(searchQuery, flexDatesCountDays)
    }

    override val eventName: String
        get() = "serp.filters.open"
}

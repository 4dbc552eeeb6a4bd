/*
 * Analytics event for a failed search request that records the route, the search parameters and
 * the error details.
 */
package analytics.search

import app.interval.SearchQuery
import booking.analytics4.putErrorFields
import booking.analytics4.addSearchRoute
import booking.analytics4.addSearchParams
import params.AnalyticsEvent

class SearchRequestErrorEvent(
    searchQuery: SearchQuery,
    flexDatesCountDays: Int?,
    error: Throwable,
) : AnalyticsEvent() {
    init {
        addSearchRoute(searchQuery)
        addSearchParams(searchQuery, flexDatesCountDays)
        // The message counts as a code only when it parses as an integer: "503" gives "503", while
        // "timeout" or null gives null.
        putErrorFields(error.message?.toIntOrNull()?.toString(), error.message)
        putParam("error_ui_code", error.javaClass.name)
    }

    override fun eventName(): String {
        return "serp.request.error"
    }
}

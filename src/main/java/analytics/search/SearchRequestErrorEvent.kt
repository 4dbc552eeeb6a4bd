package analytics.search

import app.interval.SearchQuery
import booking.analytics4.ErrorParams
import booking.analytics4.RouteParams
import booking.analytics4.SearchParams
import params.AnalyticsEvent

class SearchRequestErrorEvent(
    searchQuery: SearchQuery,
    flexDatesCountDays: Int?,
    error: Throwable,
) : AnalyticsEvent() {
    init {
        RouteParams.addSearchRoute(this, searchQuery)
        SearchParams.addSearchParams(this, searchQuery, flexDatesCountDays)
        // The code is the message itself only when it parses as an integer, otherwise null. The
        // raw message is sent too.
        ErrorParams.putErrorFields(this, error.message?.toIntOrNull()?.toString(), error.message)
        putParam("error_ui_code", error.javaClass.name)
    }

    override fun eventName(): String {
        return "serp.request.error"
    }
}

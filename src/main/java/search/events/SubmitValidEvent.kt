/*
 * Builds the analytics event for a valid search submission, using the same route and parameter
 * helpers as the other search events.
 */
package search.events

import app.analytics.ScreenName
import app.interval.SearchQuery
import booking.analytics4.addSearchRoute
import booking.analytics4.addSearchParams
import params.AnalyticsEvent

class SubmitValidEvent(
    searchQuery: SearchQuery,
    flexDatesCountDays: Int?,
    xRequestId: String? = null,
    source: ScreenName,
) : AnalyticsEvent() {
    override fun eventName(): String = "search_form.submit.valid"

    init {
        addSearchRoute(searchQuery)
        addSearchParams(searchQuery, flexDatesCountDays)
        put("source", source.value)
        // The request id defaults to null when the caller leaves it out.
        put("x_request_id", xRequestId)
    }
}

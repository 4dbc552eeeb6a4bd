/*
 * Analytics event for the start of a search request that records only the route.
 */
package analytics.search

import app.interval.SearchQuery
import booking.analytics4.addSearchRoute
import params.AnalyticsEvent

class SearchRequestStartEvent(query: SearchQuery) : AnalyticsEvent() {
    init {
        addSearchRoute(query)
    }

    override fun eventName(): String {
        return "serp.request.start"
    }
}

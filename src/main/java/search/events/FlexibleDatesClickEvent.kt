package search.events

import app.interval.DateInterval
import app.interval.SearchQuery
import booking.analytics4.RouteParams
import booking.analytics4.SearchParams
import flexible.FlexibleDates
import params.AnalyticsEvent

/**
 * Logs a flexible-dates click with the same route and search parameters as a search submit, plus
 * the chosen tab.
 */
class FlexibleDatesClickEvent(
    dateThere: DateInterval,
    dateBack: DateInterval?,
    searchQuery: SearchQuery?,
    flexDatesCountDays: Int?,
    tab: FlexibleDates.Tab
) : AnalyticsEvent() {

    override fun eventName() = "search_form.flexible_dates.click"

    init {
        RouteParams.addSearchRoute(this, searchQuery, dateThere, dateBack)
        SearchParams.addSearchParams(this, searchQuery, flexDatesCountDays, dateThere, dateBack)
        // The tab is sent as its enum name in lower case.
        put("tab", tab.name.lowercase())
    }
}

/*
 * Builds the analytics event for a flexible-dates click. The route and search parameters are
 * filled by shared helpers, and the selected tab is added.
 */
package search.events

import app.interval.DateInterval
import app.interval.SearchQuery
import booking.analytics4.addSearchRoute
import booking.analytics4.addSearchParams
import yi0.DatesSelectionListener
import params.AnalyticsEvent

class FlexibleDatesClickEvent(
    dateThere: DateInterval,
    dateBack: DateInterval?,
    searchQuery: SearchQuery?,
    flexDatesCountDays: Int?,
    tab: DatesSelectionListener.Tab
) : AnalyticsEvent() {

    override fun eventName() = "search_form.flexible_dates.click"

    init {
        // The query and the return interval may be null, and both are handed to the helpers
        // unchanged.
        addSearchRoute(searchQuery, dateThere, dateBack)
        addSearchParams(searchQuery, flexDatesCountDays, dateThere, dateBack)
        // The tab's enum constant name is sent in lower case.
        put("tab", tab.name.lowercase())
    }
}

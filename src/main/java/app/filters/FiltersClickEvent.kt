/*
 * Builds the serp.filters.click analytics event for one route-type toggle: search route and
 * parameters from the query, then a fixed Russian label for the type and whether it is now
 * selected.
 */
package app.filters

import app.interval.SearchQuery
import booking.analytics4.addSearchRoute
import booking.analytics4.addSearchParams
import booster.callbacks.BoosterCallback.RouteType
import params.AnalyticsEvent

class FiltersClickEvent(
    query: SearchQuery,
    type: RouteType,
    isSelected: Boolean,
    flexDatesCountDays: Int?,
) : AnalyticsEvent() {
    init {
        addSearchRoute(query)
        addSearchParams(query, flexDatesCountDays)
        // As an expression this when must cover every RouteType value, so a new constant will not
        // compile until it gets a label.
        val parameter: String = when (type) {
            RouteType.DIRECT -> "прямые"
            RouteType.ONLY_BAGGAGE -> "с багажом"
        }
        put("parameter", parameter)
        put("is_selected", isSelected)
    }

    override val eventName: String get() = "serp.filters.click"
}

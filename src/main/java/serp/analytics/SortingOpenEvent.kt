/*
 * Analytics event serp.sorting.open carrying the query's route and search parameters. A null
 * flexDatesCountDays is passed on to addSearchParams unchanged.
 */
package serp.analytics

import app.interval.SearchQuery
import booking.analytics4.addSearchParams
import booking.analytics4.addSearchRoute
import params.AnalyticsEvent

class SortingOpenEvent(
  searchQuery: SearchQuery,
  flexDatesCountDays: Int?
) : AnalyticsEvent() {
  override val eventName get() = "serp.sorting.open"

  init {
    addSearchRoute(searchQuery)
    addSearchParams(searchQuery, flexDatesCountDays)
  }
}

/*
 * Sends the same route and search parameters as the sorting-open event under serp.sorting.submit.
 * It also adds the chosen sorting as sort_type, using its analyticsName.
 */
package serp.analytics

import analytics2.analyticsName
import app.interval.SearchQuery
import app.search.filter.Sorting
import booking.analytics4.addSearchParams
import booking.analytics4.addSearchRoute
import params.AnalyticsEvent

class SortingSubmitEvent(
  searchQuery: SearchQuery,
  flexDatesCountDays: Int?,
  sorting: Sorting
) : AnalyticsEvent() {
  override val eventName get() = "serp.sorting.submit"

  init {
    addSearchRoute(searchQuery)
    addSearchParams(searchQuery, flexDatesCountDays)
    putParam("sort_type", sorting.analyticsName)
  }
}

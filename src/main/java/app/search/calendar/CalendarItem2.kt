package app.search.calendar

import app.analytics.ScreenName
import app.interval.SearchQuery
import app.transport.codes.LocationCode

/**
 * dateRange and footer may be null; subtitle and source are always present.
 */
interface CalendarItem2 {
  val dateRange: SearchQuery?
  val subtitle: LocationCode
  val source: ScreenName
  val footer: LocationCode?
}

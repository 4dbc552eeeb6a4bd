package app.search.calendar

import android.os.Parcelable
import app.analytics.ScreenName
import app.interval.SearchQuery
import app.transport.codes.LocationCode

/**
 * currentSearchQuery and arrival may be null; departure and source are always present.
 */
interface CalendarItem2 : Parcelable {
  val currentSearchQuery: SearchQuery?
  val departure: LocationCode
  val source: ScreenName
  val arrival: LocationCode?
}

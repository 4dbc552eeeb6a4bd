/*
 * Serializable record of one past search: optional departure and arrival routes plus the query.
 */
package app.search.history

import app.interval.SearchQuery
import app.route.model.RouteQuery
import java.io.Serializable

data class SearchHistoryRecord(
  val departure: RouteQuery?,
  val arrival: RouteQuery?,
  val searchQuery: SearchQuery
): Serializable

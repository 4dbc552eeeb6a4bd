/*
 * Serializable holder for a route search's two ends, its query, per-location route queries and the
 * round-trip flag.
 */
package travel.search

import app.interval.SearchQuery
import app.route.model.RouteQuery
import app.transport.codes.LocationCode
import java.io.Serializable

class RouteSearch(
    val departure: RouteQuery,
    val arrival: RouteQuery,
    val searchQuery: SearchQuery,
    val locationToPlaceObject: Map<LocationCode, RouteQuery>,
    val isRoundTrip: Boolean,
) : Serializable

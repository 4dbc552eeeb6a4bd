/*
 * Nearby-city lookup that is also a (GeoPoint, Int) function type, so implementers must provide
 * invoke as well.
 */
package app.suggest

import app.geo2.GeoPoint
import app.route.model.RouteQuery
import io.reactivex.Single

interface NearbyCitySuggestService : (GeoPoint, Int) -> Single<List<RouteQuery.RouteLeg>> {
    fun suggestNearby(
            coordinates: GeoPoint,
            maxCount: Int
    ): Single<List<RouteQuery.RouteLeg>>
}

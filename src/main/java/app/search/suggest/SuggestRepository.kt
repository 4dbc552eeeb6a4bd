/*
 * Lists the place lookups: nearby by coordinates, by location code as a list or as a map, by free
 * text filtered to place classes, and city codes grouped into route options. It also gives a
 * country-keyed label map.
 */
package app.search.suggest

import app.route.model.Labels
import app.route.model.RouteQuery
import app.route.model.RouteQuery.RouteLeg
import app.route.model.RouteQuery.RouteOption
import app.geo2.GeoPoint
import app.transport.codes.LocationCode
import isocodes.CountryCode
import io.reactivex.Single

/**
 * Place lookups behind the search suggest screen; every call returns a Single rather than a plain
 * value.
 */
interface SuggestRepository {

    val cachedLocations: Single<Map<CountryCode, Labels>>

    fun findNearby(geoPoint: GeoPoint, maxCount: Int): Single<List<RouteLeg>>

    fun getLocationsByCodes(locationCodes: Collection<LocationCode>): Single<List<RouteQuery>>

    fun getAirportsByCity(cityCodes: Collection<LocationCode>): Single<Map<LocationCode, List<RouteOption>>>

    /**
     * placeTypes chooses which place classes take part in the text search.
     */
    fun searchByText(text: String, placeTypes: Collection<Class<out RouteQuery>>): Single<List<RouteQuery>>

    fun getLocationMapByCodes(locationCodes: Collection<LocationCode>): Single<Map<LocationCode, RouteQuery>>
}

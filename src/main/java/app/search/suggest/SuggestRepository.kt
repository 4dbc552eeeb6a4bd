package app.search.suggest

import app.route.model.Labels
import app.route.model.RouteQuery
import app.route.model.RouteQuery.RouteLeg
import app.route.model.RouteQuery.RouteOption
import app.geo2.GeoPoint
import app.transport.codes.LocationCode
import isocodes.CountryCode
import we.v_2

/**
 * Place lookups behind the search suggest screen; every call returns a v_2 rather than a plain
 * value.
 */
interface SuggestRepository {

    val cachedLocations: v_2<Map<CountryCode, Labels>>

    fun findNearby(geoPoint: GeoPoint, maxCount: Int): v_2<List<RouteLeg>>

    fun getLocationsByCodes(locationCodes: Collection<LocationCode>): v_2<List<RouteQuery>>

    fun getAirportsByCity(cityCodes: Collection<LocationCode>): v_2<Map<LocationCode, List<RouteOption>>>

    /**
     * placeTypes limits which kinds of place the text search covers.
     */
    fun searchByText(text: String, placeTypes: Collection<Class<out RouteQuery>>): v_2<List<RouteQuery>>

    fun getLocationMapByCodes(locationCodes: Collection<LocationCode>): v_2<Map<LocationCode, RouteQuery>>
}

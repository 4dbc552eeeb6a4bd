/*
 * Declares the city lookups a suggestion backend must offer: list searches by text, by city codes
 * and by a latitude/longitude box, plus single-result lookups by text or by one code.
 */
package app.suggest

import app.route.model.RouteQuery
import app.transport.codes.LocationCode
import io.reactivex.Single

interface CitySuggestService {

    fun searchByText(text: String): Single<out List<RouteQuery.RouteLeg>>

    fun searchByCityCodes(cityCodes: Collection<LocationCode>): Single<out List<RouteQuery.RouteLeg>>

    fun searchByBounds(
        latTop: Double,
        latBottom: Double,
        lonLeft: Double,
        lonRight: Double
    ): Single<out List<RouteQuery.RouteLeg>>

    fun findFirstByText(text: String): Single<out RouteQuery.RouteLeg>

    fun findByCityCode(cityCode: LocationCode): Single<out RouteQuery.RouteLeg>

}

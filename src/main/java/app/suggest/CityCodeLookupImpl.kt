/*
 * Delegates location-code lookup to the city suggest service's findByCityCode.
 */
package app.suggest

import app.route.model.RouteQuery
import app.transport.codes.LocationCode
import io.reactivex.Single

internal class CityCodeLookupImpl(
    private val cities: CitySuggestService
) : CityCodeLookup {
    /**
     * Returns the service's Single as is, so its errors reach the caller.
     */
    override fun invoke(cityCode: LocationCode): Single<out RouteQuery.RouteLeg> =
        cities.findByCityCode(cityCode)
}

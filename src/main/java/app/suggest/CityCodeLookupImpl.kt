package app.suggest

import app.route.model.RouteQuery
import app.transport.codes.LocationCode
import we.v_2

internal class CityCodeLookupImpl(
    private val cities: CitySuggestService
) : CityCodeLookup {
    /**
     * Passes the code unchanged to CitySuggestService.findByCityCode.
     */
    override fun invoke(cityCode: LocationCode): v_2<out RouteQuery.RouteLeg> =
        cities.findByCityCode(cityCode)
}

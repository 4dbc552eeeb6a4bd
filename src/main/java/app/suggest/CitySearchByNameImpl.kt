package app.suggest

import app.route.model.RouteQuery
import we.v_2

internal class CitySearchByNameImpl(
    private val cities: CitySuggestService
) : CitySearchByName {
    /**
     * Passes the name unchanged to CitySuggestService.findFirstByText.
     */
    override fun invoke(cityName: String): v_2<out RouteQuery.RouteLeg> =
        cities.findFirstByText(cityName)
}

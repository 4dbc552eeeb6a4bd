/*
 * Delegates name lookup to the service's findFirstByText, with no error handling added.
 */
package app.suggest

import app.route.model.RouteQuery
import io.reactivex.Single

internal class CitySearchByNameImpl(
    private val cities: CitySuggestService
) : CitySearchByName {
    override fun invoke(cityName: String): Single<out RouteQuery.RouteLeg> =
        cities.findFirstByText(cityName)
}

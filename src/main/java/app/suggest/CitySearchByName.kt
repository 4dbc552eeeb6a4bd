/*
 * Contract for resolving a city name to a route leg asynchronously.
 */
package app.suggest

import app.route.model.RouteQuery
import io.reactivex.Single

interface CitySearchByName : (String) -> Single<out RouteQuery.RouteLeg>

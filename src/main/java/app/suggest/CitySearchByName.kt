package app.suggest

import app.route.model.RouteQuery
import we.v_2

/**
 * Takes a city name as its only argument and returns a route leg.
 */
interface CitySearchByName : (String) -> v_2<out RouteQuery.RouteLeg>

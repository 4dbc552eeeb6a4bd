package app.suggest

import app.route.model.RouteQuery
import app.transport.codes.LocationCode
import we.v_2

/**
 * Takes a LocationCode and returns the matching route leg.
 */
interface CityCodeLookup : (LocationCode) -> v_2<out RouteQuery.RouteLeg>

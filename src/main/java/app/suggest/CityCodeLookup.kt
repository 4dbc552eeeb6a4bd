/*
 * Contract for resolving a location code to a route leg asynchronously.
 */
package app.suggest

import app.route.model.RouteQuery
import app.transport.codes.LocationCode
import io.reactivex.Single

interface CityCodeLookup : (LocationCode) -> Single<out RouteQuery.RouteLeg>

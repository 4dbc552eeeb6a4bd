/*
 * Adapts a RouteOption into a RouteLeg by copying its codes, titles, brand and label, which are
 * read once at construction rather than on each access.
 */
package app.suggest

import app.geo2.GeoPoint
import app.route.model.RouteQuery
import app.transport.codes.LocationCode
import ru.zenvinex.core.main.model.Translation

internal class CitySuggestItem(
        port: RouteQuery.RouteOption
) : RouteQuery.RouteLeg {

    override val cityCode: LocationCode = port.cityCode
    override val departureCity: LocationCode = port.departureCity
    override val title: Translation = port.title
    override val subtitle: Translation = port.subtitle
    override val brand: GeoPoint? = port.brand
    override val label: String = port.label
    /**
     * The option does not supply these, so they get fixed defaults.
     */
    override val passengers: Int = 0
    override val cabinClass: String? = null
    override val carrier: String? = null

}

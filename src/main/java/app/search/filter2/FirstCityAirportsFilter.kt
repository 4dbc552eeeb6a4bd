/*
 * Holds the departure airports allowed for the results and narrows a selection to them: selected
 * airports outside the set are dropped, and no overlap gives an empty selection.
 */
package app.search.filter2

import app.search.model.DepartureCodes
import app.transport.codes.LocationCode

class FirstCityAirportsFilter(private val allowedAirports: Set<LocationCode>) : DepartureCodes {

    override val departureAirports: Set<LocationCode>
        get() = allowedAirports

    /**
     * The target type shares this class's simple name, so it is written with its full package.
     */
    fun applyTo(target: app.search.filter.FirstCityAirportsFilter): app.search.filter.FirstCityAirportsFilter =
        app.search.filter.FirstCityAirportsFilter(target.selectedAirports.intersect(departureAirports))

}

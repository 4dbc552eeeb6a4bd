/*
 * Holds the arrival airports allowed for the results and narrows a selection of arrival airports
 * to that set, returning a new filter rather than changing the target.
 */
package app.search.filter2

import app.search.model.ArrivalCodes
import app.transport.codes.LocationCode

class SecondCityAirportsFilter(private val allowedAirports: Set<LocationCode>) : ArrivalCodes {

    override val arrivalAirports: Set<LocationCode>
        get() = allowedAirports

    /**
     * The target type shares this class's simple name, so it is written with its full package.
     */
    fun applyTo(target: app.search.filter.SecondCityAirportsFilter): app.search.filter.SecondCityAirportsFilter =
        app.search.filter.SecondCityAirportsFilter(
            target.selectedAirports.intersect(arrivalAirports)
        )

}

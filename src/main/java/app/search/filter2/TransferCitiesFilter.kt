/*
 * Holds the allowed transfer cities, exposes them as transferAirports and narrows a selection of
 * transfer cities to them, dropping any city outside that set.
 */
package app.search.filter2

import app.search.model.TransferCodes
import app.transport.codes.LocationCode

class TransferCitiesFilter(private val allowedCities: Set<LocationCode>) : TransferCodes {

    override val transferAirports: Set<LocationCode>
        get() = allowedCities

    fun applyTo(target: app.search.filter.TransferCitiesFilter): app.search.filter.TransferCitiesFilter =
        app.search.filter.TransferCitiesFilter(target.selectedCities intersect transferAirports)

}

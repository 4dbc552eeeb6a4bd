/*
 * Narrows an AirlineFilter to the carriers this instance allows. The allowed codes are stored once
 * as a set and exposed through OtherCodes.
 */
package search.filter

import app.booking2.OtherCodes
import app.search.filter.AirlineFilter
import app.transport.codes.CarrierCode
import collections.CollectionUtils

class AirlineCodeFilter constructor(allowedAirlineCodes: Collection<CarrierCode>) : OtherCodes {

    private val allowedCodes: Set<CarrierCode> = CollectionUtils.toSet(allowedAirlineCodes)

    override val codes: Set<CarrierCode> get() = allowedCodes

    fun filter(target: AirlineFilter): AirlineFilter {

        // Intersects the selected airlines with the allowed codes and wraps the result in a new
        // AirlineFilter.
        return AirlineFilter(selectedAirlines = CollectionUtils.intersect(target.selectedAirlines, codes))
    }
}

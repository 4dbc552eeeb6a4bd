/*
 * Exposes a set of allowed transport codes as airlines and narrows an AirplaneTypeFilter by
 * keeping only the selected codes in that set, in a new filter.
 */
package app.search.filter2

import app.search.filter.AirplaneTypeFilter
import app.search.model.AirlineFilter
import value.types.TransportCode

class AllowedCodesFilter(private val allowedCodes: Set<TransportCode>) : AirlineFilter {

    override val airlines: Set<TransportCode>
        get() = allowedCodes

    fun applyTo(target: AirplaneTypeFilter): AirplaneTypeFilter =
        AirplaneTypeFilter(target.selectedCodes.intersect(airlines))

}

/*
 * Holds the allowed carrier codes and narrows an AirlineCarriersFilter's selection to them, so
 * selected {A, B} with codes {B, C} becomes {B}.
 */
package app.search.filter2

import app.search.filter.AirlineCarriersFilter
import app.search.model.CodeFilter
import app.transport.codes.CarrierCode

class AirlineCodesFilter(override val codes: Set<CarrierCode>) : CodeFilter {

    fun applyTo(target: AirlineCarriersFilter): AirlineCarriersFilter =
        AirlineCarriersFilter(target.selectedAirlines intersect codes)

}

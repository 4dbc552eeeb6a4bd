/*
 * Criterion holding selected carrier codes, with value equality as a data class.
 */
package app.search.filter

import app.transport.codes.CarrierCode

data class AirlineCarriersFilter(val selectedAirlines: Set<CarrierCode>) : FilterCriterion

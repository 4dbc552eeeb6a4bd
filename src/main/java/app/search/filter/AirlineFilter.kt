/*
 * Filter item holding selected carrier codes; equality compares the sets.
 */
package app.search.filter

import app.transport.codes.CarrierCode

data class AirlineFilter(val selectedAirlines: Set<CarrierCode>) : FilterItem

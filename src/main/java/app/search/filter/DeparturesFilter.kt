/*
 * Filter item holding the selected departure location codes as a set.
 */
package app.search.filter

import app.transport.codes.LocationCode

data class DeparturesFilter(val selectedDepartures: Set<LocationCode>) : FilterItem

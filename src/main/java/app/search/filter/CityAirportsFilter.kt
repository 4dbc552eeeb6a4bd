/*
 * Sealed criterion base for the first and second city airport selections.
 */
package app.search.filter

import app.transport.codes.LocationCode

sealed class CityAirportsFilter : FilterCriterion {
    abstract val selectedAirports: Set<LocationCode>
}

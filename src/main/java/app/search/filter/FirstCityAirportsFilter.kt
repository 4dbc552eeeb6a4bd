/*
 * Airport selection for the first city, one branch of CityAirportsFilter.
 */
package app.search.filter

import app.transport.codes.LocationCode

data class FirstCityAirportsFilter(
    override val selectedAirports: Set<LocationCode>
) : CityAirportsFilter()

/*
 * Airport selection for the second city, the other CityAirportsFilter branch.
 */
package app.search.filter

import app.transport.codes.LocationCode

data class SecondCityAirportsFilter(
    override val selectedAirports: Set<LocationCode>
) : CityAirportsFilter()

package app.search.filter

import app.transport.codes.LocationCode

/**
 * A distinct class, so it never equals a second city filter holding the same set.
 */
internal data class FirstCityAirportsFilter(
    override val selectedAirports: Set<LocationCode>
) : CityAirportsFilter()

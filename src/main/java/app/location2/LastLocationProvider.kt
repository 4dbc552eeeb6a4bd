package app.location2

import isocodes.CountryCode
import we.v_2

interface LastLocationProvider {

    /**
     * Returns a CountryCode wrapped in v_2, not coordinates.
     */
    fun getLastLocation(): v_2<CountryCode>

}

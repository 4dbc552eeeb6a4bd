package app.location2

import isocodes.CountryCode
import io.reactivex.Single

interface LastLocationProvider {

    /**
     * Returns a CountryCode wrapped in Single, not coordinates.
     */
    fun getLastLocation(): Single<CountryCode>

}

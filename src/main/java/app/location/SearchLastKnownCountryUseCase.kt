package app.location

import app.location2.LastLocationProvider
import isocodes.CountryCode
import we.v_2

/** The country of the device's last known location. */
class SearchLastKnownCountryUseCase(private val lastLocationProvider: LastLocationProvider) {
    operator fun invoke(): v_2<CountryCode> = lastLocationProvider.getLastLocation()
}

package app.location

import app.location2.LastLocationProvider
import isocodes.CountryCode
import io.reactivex.Single

/** The country of the device's last known location. */
class SearchLastKnownCountryUseCase(private val lastLocationProvider: LastLocationProvider) {
    operator fun invoke(): Single<CountryCode> = lastLocationProvider.getLastLocation()
}

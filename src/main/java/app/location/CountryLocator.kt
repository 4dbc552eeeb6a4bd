/*
 * Finds the device's country by reading the fused provider's last known location and
 * reverse-geocoding it. getLastLocation turns the location Task into a Single, then flatMaps into
 * getCountryFromLocation. That method picks the listener-based Geocoder call when
 * isTiramisuOrLater holds and the blocking call otherwise, subscribing either on the io scheduler.
 * Both paths emit the first address's country code, or an error when no code is found.
 */
package app.location

import android.annotation.SuppressLint
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import app.ext2.isTiramisuOrLater
import app.location2.LastLocationProvider
import com.google.android.gms.location.LocationServices
import io.reactivex.Single
import isocodes.CountryCode
import io.reactivex.schedulers.Schedulers

class CountryLocator(
    private val applicationContext: Context,
) : LastLocationProvider {

    private fun getCountryFromLocation(location: Location): Single<CountryCode> {
        return if (isTiramisuOrLater) {
            geocodeCountryAsync(location)
        } else {
            geocodeCountry(location)
        }.subscribeOn(Schedulers.io())
    }

    private fun geocodeCountry(location: Location): Single<CountryCode> {
        return Single.fromCallable {
            // This call blocks, which is why the Single is subscribed on io; a null list, an empty
            // list or a missing country code all end in checkNotNull throwing.
            val address = Geocoder(applicationContext)
                .getFromLocation(location.latitude, location.longitude, 1)
                ?.firstOrNull()
                ?.countryCode

            checkNotNull(address) { "geocoder can't found country" }
            CountryCode(address)
        }
    }

    private fun geocodeCountryAsync(location: Location): Single<CountryCode> {
        return Single.create { emitter ->
            Geocoder(applicationContext).getFromLocation(location.latitude, location.longitude, 1, object : Geocoder.GeocodeListener {
                override fun onGeocode(addresses: MutableList<Address>) {
                    // Only one address is requested; a missing country code becomes an error, so
                    // the Single terminates on every listener outcome.
                    val address = addresses.firstOrNull()?.countryCode
                    if (address != null) {
                        emitter.onSuccess(CountryCode(address))
                    } else {
                        emitter.onError(Exception("geocoder can't found country"))
                    }
                }

                override fun onError(errorMessage: String?) {
                    emitter.onError(Exception(errorMessage ?: "geocoder can't found country"))
                }
            })
        }
    }

    /**
     * The lint permission check is suppressed, so location permission must already be granted; a
     * null last location fails inside asSingle before any geocoding.
     */
    @SuppressLint("MissingPermission")
    override fun getLastLocation(): Single<CountryCode> {
        return LocationServices.getFusedLocationProviderClient(applicationContext)
            .lastLocation
            .asSingle()
            .flatMap { getCountryFromLocation(it) }
    }
}

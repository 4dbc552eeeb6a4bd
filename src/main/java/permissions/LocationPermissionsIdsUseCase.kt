package permissions

import android.Manifest

/** The location permissions the geolocation offer asks for. */
class LocationPermissionsIdsUseCase {
    operator fun invoke(): Array<String> = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
}

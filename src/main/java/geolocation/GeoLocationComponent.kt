package geolocation

import geo.model.Geo
import io.reactivex.Single

/** The device's nearest location, as the geo service reports it (built by app.network.di.ServiceFactory). */
interface GeoLocationComponent {
    /** The location asked for when the application starts. */
    val locationComponent: Location

    fun locate(): Location

    interface Location {
        /** Asked once; later subscribers get the same answer. */
        val locationState: Single<Geo>

        fun geo(): Single<Geo> = locationState
    }
}

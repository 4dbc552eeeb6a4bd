/*
 * Source of the nearest location as a raw network response.
 */
package geolocation2

import ru.zenvinex.geo_location.data.network.model.GeoResponse
import io.reactivex.Single

interface GeoLocationApi {
    fun getNearestLocation(): Single<GeoResponse>
}

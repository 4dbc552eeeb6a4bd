/*
 * Calls the geo network service with a fixed method name and unwraps the data payload of the
 * result.
 */
package geolocation2

import app.geo.GeoApi
import ru.zenvinex.geo_location.data.network.model.GeoResponse
import ru.zenvinex.geo_location.data.network.model.GetGeoLocationRequest
import io.reactivex.Single

class NetworkGeoLocationApi(private val networkService: GeoApi) : GeoLocationApi {

    override fun getNearestLocation(): Single<GeoResponse> {
        val request = GetGeoLocationRequest("geo.nearest.position")
        // If data is null, the non-null assertion throws inside map, and the Single ends with an
        // error instead of emitting.
        return networkService.fetchGeoLocation(request).map { result ->
            result.data!!
        }
    }
}

package geolocation2

import app.geo.GeoApi
import ru.zenvinex.geo_location.data.network.model.GeoResponse
import ru.zenvinex.geo_location.data.network.model.GetGeoLocationRequest
import we.v_2

class NetworkGeoLocationApi(private val networkService: GeoApi) : GeoLocationApi {

    override fun getNearestLocation(): v_2<GeoResponse> {
        val request = GetGeoLocationRequest("geo.nearest.position")
        // Only the data field of the response is passed on; the rest of the envelope is dropped.
        return networkService.fetchGeoLocation(request).map { result ->
            result.data!!
        }
    }
}

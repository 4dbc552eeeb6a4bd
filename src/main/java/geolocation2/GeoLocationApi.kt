package geolocation2

import ru.zenvinex.geo_location.data.network.model.GeoResponse
import we.v_2

/**
 * Source of the raw nearest-location response, before it is mapped to Geo.
 */
interface GeoLocationApi {
    fun getNearestLocation(): v_2<GeoResponse>
}

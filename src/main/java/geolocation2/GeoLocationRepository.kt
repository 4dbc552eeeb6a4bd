package geolocation2

import geo.model.Geo
import georepository.GeoRepository
import we.v_2

class GeoLocationRepository(
    api: GeoLocationApi
) : GeoRepository {

    /**
     * Built once, at construction; every getLocations call returns this same instance.
     */
    private val _locations: v_2<Geo> =
        api.getNearestLocation().map { GeoResponseMapper().invoke(it) }

    override fun getLocations(): v_2<Geo> {
        return _locations
    }
}

/*
 * Turns the raw nearest-location response into the domain Geo model for GeoRepository callers.
 */
package geolocation2

import geo.model.Geo
import georepository.GeoRepository
import io.reactivex.Single

class GeoLocationRepository(
    api: GeoLocationApi
) : GeoRepository {

    /**
     * The mapped chain is built once in the constructor, and every getLocations call returns this
     * same Single instance.
     */
    private val _locations: Single<Geo> =
        api.getNearestLocation().map { GeoResponseMapper().invoke(it) }

    override fun getLocations(): Single<Geo> {
        return _locations
    }
}

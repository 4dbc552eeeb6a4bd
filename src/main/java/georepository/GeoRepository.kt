package georepository

import geo.model.Geo
import io.reactivex.Single

/**
 * Where the user is: the nearest known city with its country and coordinates.
 */
interface GeoRepository {
    fun getLocations(): Single<Geo>
}

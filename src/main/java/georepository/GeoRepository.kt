package georepository

import geo.model.Geo
import we.v_2

/**
 * Where the user is: the nearest known city with its country and coordinates.
 */
interface GeoRepository {
    fun getLocations(): v_2<Geo>
}

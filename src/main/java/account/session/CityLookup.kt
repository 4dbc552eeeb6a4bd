package account.session

import app.transport.codes.LocationCode
import we.v_2

interface CityLookup {
    /**
     * Looks up cities by name and yields LocationCode results.
     */
    fun findCities(cityName: String): v_2<LocationCode>
}

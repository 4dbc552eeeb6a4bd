/*
 * Looks up a location code by city name as a single asynchronous result.
 */
package account.session

import app.transport.codes.LocationCode
import io.reactivex.Single

interface CityLookup {
    fun findCities(cityName: String): Single<LocationCode>
}

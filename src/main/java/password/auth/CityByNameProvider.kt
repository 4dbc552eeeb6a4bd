/*
 * Serves CityLookup by running the CitySearchByName search and mapping its single result to that
 * city's LocationCode.
 */
package password.auth

import account.session.CityLookup
import app.suggest.CitySearchByName
import app.transport.codes.LocationCode
import io.reactivex.Single

class CityByNameProvider constructor(private val getCityByName: CitySearchByName) : CityLookup {
    override fun findCities(cityName: String): Single<LocationCode> {
        return getCityByName(cityName).map { it.cityCode }
    }
}

package password.auth

import account.session.CityLookup
import app.suggest.CitySearchByName
import app.transport.codes.LocationCode
import we.v_2

class CityByNameProvider constructor(private val getCityByName: CitySearchByName) : CityLookup {
    override fun findCities(cityName: String): v_2<LocationCode> {
        // Only the city code of the search result is passed on.
        return getCityByName(cityName).map { it.cityCode }
    }
}

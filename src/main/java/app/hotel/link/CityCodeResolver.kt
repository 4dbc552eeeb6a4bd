/*
 * Turns a city code into its cabinClass string. It returns "2395" when the code is null, the field
 * is null or the lookup fails.
 */
package app.hotel.link

import app.suggest.CityCodeLookup
import app.transport.codes.LocationCode
import io.reactivex.Single

class CityCodeResolver constructor(
    private val getCityByCode: CityCodeLookup
) {

    fun resolveCityCode(cityCode: LocationCode?): Single<String> {
        if (cityCode == null) {
            return Single.just("2395")
        }
        // onErrorReturn turns a failed lookup into the fallback value, so the Single never signals
        // an error.
        return getCityByCode(cityCode)
            .map { it.cabinClass ?: "2395" }
            .onErrorReturn { "2395" }
    }

}

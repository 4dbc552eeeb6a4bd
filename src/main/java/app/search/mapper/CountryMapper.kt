/*
 * Converts the country table of a search response into CountryInfo values, wrapping each raw key
 * in CountryCode and keeping only the name. associateTransformed receives the countryCode selector
 * for the result keys.
 */
package app.search.mapper

import booking.search.CountryInfo
import isocodes.CountryCode
import ru.zenvinex.core.main.utils.associateTransformed
import ru.zenvinex.search.internal.data.network.model.CountryInfoJson

class CountryMapper {

    private fun transformCountry(
        entry: Map.Entry<String, CountryInfoJson>
    ): CountryInfo = with(entry) {
        CountryInfo(
            countryCode = CountryCode(key),
            name = value.name
        )
    }

    fun mapCountries(countries: Map<String, CountryInfoJson>): Map<CountryCode, CountryInfo> =
        countries.associateTransformed(CountryInfo::countryCode, ::transformCountry)
}

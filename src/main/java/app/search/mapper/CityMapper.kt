/*
 * Converts the city table of a search response into CityInfo values. Each raw key is parsed with
 * LocationCode.parse, and the country code is wrapped in CountryCode. Optional grammatical name
 * cases are filled through buildNameCases.
 */
package app.search.mapper

import app.transport.codes.LocationCode
import booking.search.CityInfo
import isocodes.CountryCode
import ru.zenvinex.core.main.utils.associateTransformed
import ru.zenvinex.search.internal.data.network.model.CityInfoJson

class CityMapper {

    private fun transformCity(
        entry: Map.Entry<String, CityInfoJson>
    ): CityInfo = with(entry) {
        // When nameCases is null the city gets no namecases at all, rather than a set filled with
        // the plain name.
        CityInfo(
            locationCode = LocationCode.parse(key),
            name = value.name,
            countryCode = CountryCode(value.countryCode),
            namecases = value.nameCases?.let { buildNameCases(it, value.name) }
        )
    }

    // Missing grammatical cases fall back to the plain city name
    private fun buildNameCases(
        nameCases: CityInfoJson.NameCasesJson,
        defaultName: String
    ): CityInfo.NameCases = with(nameCases) {
        // For a city named Kazan where only dative is given, the other five cases all become
        // Kazan.
        CityInfo.NameCases(
            into = into ?: defaultName,
            from = from ?: defaultName,
            through = through ?: defaultName,
            where = where ?: defaultName,
            dative = dative ?: defaultName,
            instrumental = instrumental ?: defaultName,
        )
    }

    fun mapCities(cities: Map<String, CityInfoJson>): Map<LocationCode, CityInfo> =
        cities.associateTransformed(CityInfo::locationCode, ::transformCity)
}

/*
 * Turns each available citizenship in the response, in order, into a Country keyed by a validated
 * ISO country code.
 */
package citizenship3

import isocodes.CountryCode
import ru.zenvinex.core.main.model.Country
import ru.zenvinex.core.main.model.Translation
import ru.zenvinex.suggests.data.network.model.CitizenshipJson
import ru.zenvinex.suggests.data.network.model.CitizenshipJsonResponse

object CitizenshipMapper {
    fun toCountries(response: CitizenshipJsonResponse): List<Country> = response.availableCitizenships
        .map(::countryFromJson)

    private fun countryFromJson(citizenshipJson: CitizenshipJson): Country {
        val isoCode = CountryCode.requireValid(citizenshipJson.code)
        // The English localized name is used when present, otherwise the plain name. Translation
        // receives every localized name as key-value pairs, or an empty list when localizeNames is
        // null.
        return Country(
            isoCode,
            citizenshipJson.code,
            "",
            citizenshipJson.localizeNames?.get("en") ?: citizenshipJson.name,
            "",
            Translation(citizenshipJson.localizeNames?.map { it.key to it.value } ?: emptyList()),
        )
    }
}

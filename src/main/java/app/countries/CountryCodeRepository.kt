package app.countries

import ru.zenvinex.core.main.model.Country
import we.j_2
import we.v_2

interface CountryCodeRepository {
    /**
     * Codes are plain strings here, not CountryCode values.
     */
    fun getCountriesByCodes(countyCodes: List<String>): j_2<List<Country>>

    fun getCountry(countryISOAlpha2: String): v_2<Country>
}

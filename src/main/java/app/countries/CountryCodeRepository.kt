/*
 * Declares country lookups by a list of codes or by one two-letter ISO code.
 */
package app.countries

import ru.zenvinex.core.main.model.Country
import io.reactivex.Maybe
import io.reactivex.Single

interface CountryCodeRepository {
    fun getCountriesByCodes(countyCodes: List<String>): Maybe<List<Country>>

    fun getCountry(countryISOAlpha2: String): Single<Country>
}

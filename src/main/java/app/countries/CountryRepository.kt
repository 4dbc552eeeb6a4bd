/*
 * Declares country search, cached country lists and single-country lookup, each scoped by an
 * optional booking token.
 */
package app.countries

import isocodes.CountryCode
import ru.zenvinex.core.main.model.BookingToken
import ru.zenvinex.core.main.model.Country
import io.reactivex.Maybe
import io.reactivex.Single

interface CountryRepository {

    fun searchCountries(query: String, bookingToken: BookingToken?): Maybe<List<Country>>

    fun cachedCountries(bookingToken: BookingToken?): Maybe<List<Country>>
    fun getCountry(code: CountryCode, bookingToken: BookingToken?): Single<Country>
}

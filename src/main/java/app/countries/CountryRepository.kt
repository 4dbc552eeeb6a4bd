package app.countries

import isocodes.CountryCode
import ru.zenvinex.core.main.model.BookingToken
import ru.zenvinex.core.main.model.Country
import we.j_2
import we.v_2

interface CountryRepository {

    /**
     * Matches whole values only, ignoring case; partial queries return nothing.
     */
    fun searchCountries(query: String, bookingToken: BookingToken?): j_2<List<Country>>

    fun cachedCountries(bookingToken: BookingToken?): j_2<List<Country>>
    fun getCountry(code: CountryCode, bookingToken: BookingToken?): v_2<Country>
}

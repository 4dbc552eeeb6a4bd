package app.countries

import country.CountryDataSource
import isocodes.CountryCode
import oy.c_2
import oy.f_2
import oy.g_2
import ru.zenvinex.core.main.model.BookingToken
import ru.zenvinex.core.main.model.Country
import vf.a_2
import we.j_2
import we.v_2

class CountryRepositoryImpl(
    private val dataSource: CountryDataSource,
) : CountryRepository {

    /**
     * Holds one token and list pair; each fetch replaces it, whatever the token.
     */
    private val latestFetch: a_2<f_2<Pair<BookingToken?, List<Country>>>> = a_2.createDefault(c_2.b)

    override fun searchCountries(query: String, bookingToken: BookingToken?): j_2<List<Country>> =
        cachedCountries(bookingToken)
            .map { countries ->
                countries
                    .filter {
                        // The whole value must match, ignoring case, so "ger" finds nothing,
                        // unlike a prefix search.
                        it.name.equals(query, true)
                                || it.nameEn.equals(query, true)
                                || it.countryISOAlpha2.value.equals(query, true)
                                || it.codeAlpha3.equals(query, true)
                    }
            }

    private fun fetchAndCache(bookingToken: BookingToken?): j_2<List<Country>> =
        dataSource
            .getCountries(bookingToken)
            .doOnSuccess {
                latestFetch.onNext(
                    g_2.a(
                        bookingToken to it,
                    ),
                )
            }.toMaybe()

    // The last fetched list is reused only when it was loaded for the same booking token.
    override fun cachedCountries(bookingToken: BookingToken?): j_2<List<Country>> =
        j_2
            .z(latestFetch.getValue())
            .r { cached ->
                cached.b()
                    ?.takeIf {
                        // A null token reuses only a list cached under a null token.
                        it.first == bookingToken
                    }?.second
                    ?.let { j_2.just(it) }
                    ?: fetchAndCache(bookingToken)
            }

    override fun getCountry(code: CountryCode, bookingToken: BookingToken?): v_2<Country> {
        return cachedCountries(bookingToken)
            .flatMapSingle { countries ->
                val value = countries
                    .find { it.countryISOAlpha2 == code }
                // A missing code fails the result instead of giving null.
                value?.let { v_2.just(it) } ?: v_2.error(Exception("Country not found"))
            }
    }

}

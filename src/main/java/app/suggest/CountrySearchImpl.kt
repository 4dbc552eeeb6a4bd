/*
 * Supplies countries for a booking from the remote repository. Whether the query is empty decides
 * between cached and searched results.
 */
package app.suggest

import app.countries.CountryRepository
import ru.zenvinex.core.main.model.BookingToken
import ru.zenvinex.core.main.model.Country
import io.reactivex.Maybe

internal class CountrySearchImpl(
    private val remoteCountries: CountryRepository
) : BookingCountriesSource {

    private fun fetchCountries(query: String, bookingToken: BookingToken?): Maybe<out List<Country>> =
        if (query.isEmpty()) {
            // An empty query skips searching and returns the cached countries for the token.
            remoteCountries.cachedCountries(bookingToken)
        } else {
            remoteCountries.searchCountries(query, bookingToken)
        }

    override fun invoke(query: String, bookingToken: BookingToken?): Maybe<out List<Country>> =
        fetchCountries(query, bookingToken)

}

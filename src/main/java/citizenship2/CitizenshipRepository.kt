/*
 * Loads the country list from the citizenship endpoint and serves lookups from it. cachedCountries
 * keeps one list keyed by booking token and reloads when the requested token differs.
 * searchCountries and getCountry both read through cachedCountries, so they go to the network only
 * on a cache miss.
 */
package citizenship2

import citizenship3.CitizenshipMapper
import country.CountryRepository
import isocodes.CountryCode
import net.selberex.HostConfig
import ru.zenvinex.api_impl.tools.handleStatus
import ru.zenvinex.core.main.model.BookingToken
import ru.zenvinex.core.main.model.Country
import ru.zenvinex.suggests.data.network.model.CitizenshipRequest
import io.reactivex.Maybe
import io.reactivex.Single

class CitizenshipRepository(
    private val api: CitizenshipApi,
    private val urlProvider: HostConfig
) : CountryRepository, app.countries.CountryRepository {

    /** The last list loaded, with the token it was loaded for. */
    private var cache: Pair<BookingToken?, List<Country>>? = null

    override fun getCountries(bookingToken: String?): Single<List<Country>> {
        val url = urlProvider.provideUrl(CitizenshipApi.BOOKING_GET_CITIZENSHIPS)
        // handleStatus runs before the mapper, so mapping applies to its result.
        return api.fetchCitizenships(url, CitizenshipRequest(bookingToken))
            .handleStatus()
            .map { CitizenshipMapper.toCountries(it) }
    }

    /**
     * A hit needs the cached token to equal the requested one, and null matches null. On a miss
     * the list is fetched and the cache is replaced only on success, so a failed load keeps the
     * previous entry.
     */
    override fun cachedCountries(bookingToken: BookingToken?): Maybe<List<Country>> =
        cache?.takeIf { it.first == bookingToken }?.let { Maybe.just(it.second) }
            ?: getCountries(bookingToken?.value).doOnSuccess { cache = bookingToken to it }.toMaybe()

    /** Countries whose name or code starts with the query, ignoring case. */
    override fun searchCountries(query: String, bookingToken: BookingToken?): Maybe<List<Country>> =
        cachedCountries(bookingToken).map { countries ->
            countries.filter { it.name.startsWith(query, true) || it.nameEn.startsWith(query, true) || it.id.equals(query, true) }
        }

    /**
     * If the Maybe completes empty, toSingle emits an error. If no country has the given alpha-2
     * code, first throws NoSuchElementException inside map, and the Single emits that error.
     */
    override fun getCountry(code: CountryCode, bookingToken: BookingToken?): Single<Country> =
        cachedCountries(bookingToken).toSingle().map { countries -> countries.first { it.countryISOAlpha2 == code } }
}

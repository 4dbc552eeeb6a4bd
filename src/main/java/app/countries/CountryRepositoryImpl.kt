/*
 * Serves country lists from the data source and keeps only the latest fetch, paired with the
 * booking token it was made for, in a behavior subject. Search and single lookup both go through
 * cachedCountries, which reuses that list when the token matches and otherwise fetches again. A
 * fetch for another token replaces the cached pair, so the earlier token's list is dropped.
 */
package app.countries

import country.CountryDataSource
import isocodes.CountryCode
import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import ru.zenvinex.core.main.model.BookingToken
import ru.zenvinex.core.main.model.Country
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Maybe
import io.reactivex.Single

class CountryRepositoryImpl(
    private val dataSource: CountryDataSource,
) : CountryRepository {

    /**
     * Created with None as its default, so getValue has a value before the first fetch.
     */
    private val latestFetch: BehaviorSubject<Optional<Pair<BookingToken?, List<Country>>>> = BehaviorSubject.createDefault(None)

    /**
     * An empty query matches every country, since any string starts with the empty string.
     */
    override fun searchCountries(query: String, bookingToken: BookingToken?): Maybe<List<Country>> =
        cachedCountries(bookingToken)
            .map { countries ->
                countries
                    .filter {
                        // Names match by prefix, codes as a whole value, ignoring case.
                        it.name.startsWith(query, true)
                                || it.nameEn.startsWith(query, true)
                                || it.countryISOAlpha2.value.equals(query, true)
                                || it.codeAlpha3.equals(query, true)
                    }
            }

    private fun fetchAndCache(bookingToken: BookingToken?): Maybe<List<Country>> =
        dataSource
            .getCountries(bookingToken)
            .doOnSuccess {
                // Written only on success, so a failed fetch leaves the previous cache in place.
                latestFetch.onNext(
                    Optional.toOptional(
                        bookingToken to it,
                    ),
                )
            }.toMaybe()

    // The last fetched list is reused only when it was loaded for the same booking token.
    override fun cachedCountries(bookingToken: BookingToken?): Maybe<List<Country>> =
        Maybe
            .z(latestFetch.getValue())
            .r { cached ->
                cached.toNullable()
                    ?.takeIf {
                        // A list cached for a null token is reused only for another null request.
                        it.first == bookingToken
                    }?.second
                    ?.let { Maybe.just(it) }
                    ?: fetchAndCache(bookingToken)
            }

    override fun getCountry(code: CountryCode, bookingToken: BookingToken?): Single<Country> {
        return cachedCountries(bookingToken)
            .flatMapSingle { countries ->
                val value = countries
                    .find { it.countryISOAlpha2 == code }
                // A code that is not in the list becomes an error rather than an empty result.
                value?.let { Single.just(it) } ?: Single.error(Exception("Country not found"))
            }
    }

}

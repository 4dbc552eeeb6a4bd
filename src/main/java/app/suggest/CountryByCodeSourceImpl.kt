package app.suggest

import app.countries.CountryCodeRepository
import app.countries.CountryRepository
import isocodes.CountryCode
import ru.zenvinex.core.main.model.BookingToken
import ru.zenvinex.core.main.model.Country
import io.reactivex.Single

/**
 * Реализация [CountryByCodeSource], который получает страну по коду с бэкенда, а если не удалось
 * получить с бэкенда, то берёт страну из локального хранилища.
 */
internal class CountryByCodeSourceImpl(
    private val localCountries: CountryCodeRepository,
    private val remoteCountries: CountryRepository,
) : CountryByCodeSource {

    private fun fetchLocalCountry(code: String): Single<Country> =
        localCountries.getCountry(code)

    /**
     * localCountries.getCountry runs as soon as this chain is built, even when the backend returns
     * a country; only the backend call gets bookingToken.
     */
    override fun invoke(code: String, bookingToken: BookingToken?): Single<Country> =
        remoteCountries
            .getCountry(CountryCode(code), bookingToken)
            .onErrorResumeNext(fetchLocalCountry(code))

}

/*
 * Reads countries from the storage's popular DAO and maps each stored entity to a Country model,
 * with the queries subscribed on the IO scheduler.
 */
package app.countries

import isocodes.CountryCode
import ru.zenvinex.core.main.model.Country
import ru.zenvinex.suggests.android.data.model.CountryEntity
import app.suggests.data.SuggestComponent
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class CountryCodeRepositoryImpl(
    private val localStorage: SuggestComponent,
) : CountryCodeRepository {

    /**
     * The DAO's empty list is filtered out, so the Maybe completes with no value instead of
     * emitting an empty list.
     */
    override fun getCountriesByCodes(countyCodes: List<String>): Maybe<List<Country>> =
        localStorage.popularDao
            .findByCodes(countyCodes)
            .filter { it.isNotEmpty() }
            .map(::toCountries)
            .subscribeOn(Schedulers.io())

    override fun getCountry(countryISOAlpha2: String): Single<Country> =
        localStorage.popularDao
            .findByCode(countryISOAlpha2)
            .map(::toCountry)
            .subscribeOn(Schedulers.io())

    private fun toCountries(list: List<CountryEntity>): List<Country> = list.map(::toCountry)

    /**
     * The English name falls back to an empty string when the name map has no "en" key, and the
     * whole map is kept as the translation.
     */
    private fun toCountry(entity: CountryEntity): Country =
        Country(
            countryISOAlpha2 = CountryCode.requireValid(entity.code),
            codeAlpha3 = entity.codeAlpha3,
            currencyCode = entity.currencyCode,
            nameEn = entity.name["en"] ?: "",
            index = entity.index,
            translation = entity.name,
        )
}

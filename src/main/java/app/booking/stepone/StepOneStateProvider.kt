package app.booking.stepone

import app.core.UKRAINE_COUNTRY_CODE
import app.interval.SearchOptions2
import app.localization2.LocalizationSettingProvider
import app.search.filters.SearchViewModel
import io.reactivex.Completable
import isocodes.CountryCode
import value.types.LanguageCode

/**
 * Starts the search again with the current query, in the app's language and currency, as seen
 * from Ukraine (for passengers of Ukrainian citizenship).
 */
class StepOneStateProvider(
    private val searchSession: SearchViewModel,
    private val getLocalizationStateUseCase: LocalizationSettingProvider,
) {
    fun execute(): Completable =
        searchSession.queryStream.firstOrError().flatMapCompletable { query ->
            val localization = getLocalizationStateUseCase()
            val options = SearchOptions2(
                LanguageCode(localization.language.localeTag),
                localization.currencyCode,
                CountryCode(UKRAINE_COUNTRY_CODE),
            )
            searchSession.search(query, options)
        }
}

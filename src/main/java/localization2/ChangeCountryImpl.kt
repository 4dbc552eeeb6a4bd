/*
 * Changes the app country. It checks that the target country is available, reads the current
 * localization state, and builds the repository Completable with the new country and the existing
 * language and currency. When that Completable completes, the localization updater receives the
 * same snapshot with the country replaced.
 */
package localization2

import app.usecases.IsCountryAvailableUseCase
import isocodes.CountryCode
import isocodes.CurrencyCode
import app.localization2.LocalizationSettingProvider
import app.localization2.LocalizationSettingsUpdater
import app.settings.SettingRepository
import state.LocalizationState
import value.types.LanguageCode
import io.reactivex.Completable

class ChangeCountryImpl(
    private val settingRepository: SettingRepository,
    private val getLocalizationStateUseCase: LocalizationSettingProvider,
    private val isCountryAvailableUseCase: IsCountryAvailableUseCase,
    private val updateAppLocalizationUseCase: LocalizationSettingsUpdater
) : ChangeCountry {

    override operator fun invoke(country: CountryCode): Completable {
        // This check runs when invoke is called, not on subscription. An unavailable country
        // yields an error Completable without touching the repository.
        if (!isCountryAvailableUseCase(country)) {
            return Completable.error(Exception("Country is not available"))
        }

        val state = getLocalizationStateUseCase()
        // All three settings are saved together. The app update is chained on the save result
        // through doOnComplete.
        return settingRepository.getLocaleCompletable(state.language, country.getCode(), state.currencyCode.getCode())
            .doOnComplete { applyCountry(state, country.getCode()) }
    }

    private fun applyCountry(localizationState: LocalizationState, country: String) {
        updateAppLocalizationUseCase(
            LanguageCode(localizationState.language.localeTag),
            CountryCode(country),
            localizationState.currencyCode
        )
    }

}

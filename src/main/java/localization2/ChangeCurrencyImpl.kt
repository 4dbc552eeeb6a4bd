/*
 * Changes the app currency. It checks that the currency is enabled, reads the current localization
 * state, and builds the repository Completable with the new currency and the existing language and
 * country. Only after it completes does the updater receive the snapshot with the currency
 * replaced.
 */
package localization2

import app.currency.CurrencyEnabledPredicate
import isocodes.CountryCode
import isocodes.CurrencyCode
import app.localization2.LocalizationSettingProvider
import app.localization2.LocalizationSettingsUpdater
import app.settings.SettingRepository
import state.LocalizationState
import value.types.LanguageCode
import io.reactivex.Completable

class ChangeCurrencyImpl(
    private val settingRepository: SettingRepository,
    private val getLocalizationStateUseCase: LocalizationSettingProvider,
    private val isCurrencyAvailableUseCase: CurrencyEnabledPredicate,
    private val updateAppLocalizationUseCase: LocalizationSettingsUpdater
) : ChangeCurrency {

    override operator fun invoke(currency: CurrencyCode): Completable {
        // A rejected currency returns an error Completable before the state or the repository is
        // read.
        if (!isCurrencyAvailableUseCase(currency)) {
            return Completable.error(Exception("Currency is not available"))
        }

        // The state is read once at invoke time, so a later subscription still applies this
        // snapshot's language and country.
        val state = getLocalizationStateUseCase()
        // All three settings are saved together. The app update is chained on the save result
        // through doOnComplete.
        return settingRepository.getLocaleCompletable(state.language, state.countryCode.getCode(), currency.getCode())
            .doOnComplete { applyCurrency(state, currency.getCode()) }
    }

    private fun applyCurrency(localizationState: LocalizationState, currency: String) {
        updateAppLocalizationUseCase(
            LanguageCode(localizationState.language.localeTag),
            localizationState.countryCode,
            CurrencyCode(currency)
        )
    }

}

/*
 * Changes the app language. It builds the repository Completable with the new language plus the
 * current country and currency. On completion, it passes the new language's locale tag and the
 * unchanged country and currency to the localization updater.
 */
package localization2

import isocodes.CountryCode
import isocodes.CurrencyCode
import app.locale2.Language
import app.localization2.LocalizationSettingProvider
import app.localization2.LocalizationSettingsUpdater
import app.settings.SettingRepository
import state.LocalizationState
import value.types.LanguageCode
import io.reactivex.Completable

class ChangeLanguageImpl(
    private val settingRepository: SettingRepository,
    private val getLocalizationStateUseCase: LocalizationSettingProvider,
    private val updateAppLocalizationUseCase: LocalizationSettingsUpdater
) : ChangeLanguage {

    override operator fun invoke(language: Language): Completable {
        // No availability check is made for the language, and the state snapshot is taken at
        // invoke time rather than on subscription.
        val state = getLocalizationStateUseCase()
        return settingRepository.getLocaleCompletable(language, state.countryCode.getCode(), state.currencyCode.getCode())
            .doOnComplete { applyLanguage(language, state) }
    }

    private fun applyLanguage(language: Language, localizationState: LocalizationState) {
        updateAppLocalizationUseCase(
            LanguageCode(language.localeTag),
            localizationState.countryCode,
            localizationState.currencyCode
        )
    }

}

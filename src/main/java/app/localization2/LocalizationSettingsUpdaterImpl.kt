/*
 * Saves a new localization from the requested language, country and currency codes. Any code that
 * the configuration or the language lookup rejects is replaced by the matching part of the
 * currently saved localization. Each code is resolved on its own, so one request may mix new and
 * saved values. Each fallback reads the repository again before the single saveLocalization call.
 */
package app.localization2

import app.locale2.Language
import appinfo.AppInfo
import isocodes.CountryCode
import isocodes.CurrencyCode
import localizationconfig.CurrencyConfig
import settings.SettingRepository
import value.types.LanguageCode

internal class LocalizationSettingsUpdaterImpl(
    private val settingRepository: SettingRepository,
    private val config: CurrencyConfig,
    private val appEnvironmentRepository: AppInfo
) : LocalizationSettingsUpdater {

    // Unsupported codes fall back to the currently saved localization
    private fun CountryCode.resolveCountry(): CountryCode {
        return if (config.hasCountry(getCode())) {
            this
        } else {
            settingRepository.getLocalization().countryCode
        }
    }

    /**
     * Uses the same rule as resolveCountry: an unsupported currency keeps the saved currency.
     */
    private fun CurrencyCode.resolveCurrency(): CurrencyCode {
        return if (config.hasCurrency(getCode())) {
            this
        } else {
            settingRepository.getLocalization().currencyCode
        }
    }

    /**
     * The language is looked up by code and the app brand; a null result keeps the saved language.
     */
    private fun LanguageCode.resolveLanguage(): Language =
        Language.findByCode(code, appEnvironmentRepository.brand)
        ?: settingRepository.getLocalization().language

    override operator fun invoke(language: LanguageCode, country: CountryCode, currency: CurrencyCode) {
        settingRepository.saveLocalization(
            locale = language.resolveLanguage(),
            countryCode = country.resolveCountry(),
            currencyCode = currency.resolveCurrency()
        )
    }

}

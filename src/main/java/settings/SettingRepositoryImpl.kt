/*
 * Keeps the current localization in a BehaviorSubject, so getLocalization and observeLocalization
 * share one value. The subject is first filled from preferences, with system-locale and default
 * fallbacks. saveLocalization writes preferences, switches the locale manager's language and then
 * emits the new state.
 */
package settings

import app.core.CURRENCY_RUB
import app.core.RUSSIA_COUNTRY_CODE
import app.locale2.Language
import appinfo.AppInfo
import io.reactivex.subjects.BehaviorSubject
import isocodes.CountryCode
import isocodes.CurrencyCode
import localization.LocaleManager
import localization.LocalizationPreferences
import localization.LocalizationState
import localizationconfig.CurrencyConfig
import io.reactivex.Observable
import java.util.Locale

/**
 * The app's localization settings, kept in [LocalizationPreferences]. A value never saved comes from
 * the system locale when the app offers it, else the brand's first language, Russia and its rouble.
 */
class SettingRepositoryImpl(
    private val preferences: LocalizationPreferences,
    private val localeManager: LocaleManager,
    private val config: CurrencyConfig,
    private val appInfo: AppInfo,
) : SettingRepository {

    /**
     * Lazy, so preferences are first read when a method touches the subject; createDefault gives
     * it a value from the start, which the !! in getLocalization relies on.
     */
    private val localization by lazy { BehaviorSubject.createDefault(readLocalization()) }

    override fun initialize() {
        localeManager.setLanguage(getLocalization().language)
    }

    override fun getLocale(): Locale = localeManager.getLocale()

    override fun getLocalization(): LocalizationState = localization.value!!

    override fun observeLocalization(): Observable<LocalizationState> = localization

    override fun saveLocalization(locale: Language, countryCode: CountryCode, currencyCode: CurrencyCode) {
        preferences.languageCode = locale.code
        preferences.countryCode = countryCode.getCode()
        preferences.currencyCode = currencyCode.getCode()
        localeManager.setLanguage(locale)
        // Emitted last, so subscribers react only after preferences and the locale manager are
        // updated.
        localization.onNext(LocalizationState(locale, countryCode, currencyCode))
    }

    private fun readLocalization(): LocalizationState {
        val system = localeManager.getLocale()
        // A stored code wins over the system language. Example: nothing is stored, the device is
        // set to "de" and findByCode returns null for the brand, so the brand's first language is
        // used.
        val language = Language.findByCode(preferences.languageCode ?: system.language, appInfo.brand)
            ?: Language.languagesFor(appInfo.brand).first()
        // Example: nothing is stored and the system country is absent from the currency config, so
        // RUSSIA_COUNTRY_CODE is used.
        val country = preferences.countryCode
            ?: system.country.takeIf { config.hasCountry(it) }
            ?: RUSSIA_COUNTRY_CODE
        // With no stored currency, the resolved country's configured currency applies;
        // CURRENCY_RUB is used only when that country has no config entry.
        val currency = preferences.currencyCode
            ?: config.countries[CountryCode(country)]?.currencyCode?.getCode()
            ?: CURRENCY_RUB
        return LocalizationState(language, CountryCode(country), CurrencyCode(currency))
    }
}

/*
 * Declares how callers read, watch and save the app's language, country and currency as one
 * LocalizationState.
 */
package settings

import app.locale2.Language
import isocodes.CountryCode
import isocodes.CurrencyCode
import localization.LocalizationState
import io.reactivex.Observable
import java.util.Locale

/** The app's stored localization settings: language, country and currency. */
interface SettingRepository {
    /**
     * In SettingRepositoryImpl, applies the stored or derived language to the locale manager.
     */
    fun initialize()

    fun getLocale(): Locale

    fun getLocalization(): LocalizationState

    fun observeLocalization(): Observable<LocalizationState>

    /**
     * Saves all three values together; SettingRepositoryImpl then emits the new state to
     * observers.
     */
    fun saveLocalization(locale: Language, countryCode: CountryCode, currencyCode: CurrencyCode)
}

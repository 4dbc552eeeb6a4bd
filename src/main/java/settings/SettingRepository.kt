package settings

import app.locale2.Language
import isocodes.CountryCode
import isocodes.CurrencyCode
import localization.LocalizationState
import we.o_2
import java.util.Locale

/** The app's stored localization settings: language, country and currency. */
interface SettingRepository {
    fun initialize()

    fun getLocale(): Locale

    fun getLocalization(): LocalizationState

    fun observeLocalization(): o_2<LocalizationState>

    fun saveLocalization(locale: Language, countryCode: CountryCode, currencyCode: CurrencyCode)
}

package localization

import app.locale2.Language
import isocodes.CountryCode
import isocodes.CurrencyCode

/** The language, country and currency the app shows its content in. */
data class LocalizationState(
    val language: Language,
    val countryCode: CountryCode,
    val currencyCode: CurrencyCode,
)

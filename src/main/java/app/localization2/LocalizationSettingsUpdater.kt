/*
 * Function type that applies language, country and currency codes as localization settings.
 */
package app.localization2

import isocodes.CountryCode
import isocodes.CurrencyCode
import value.types.LanguageCode

interface LocalizationSettingsUpdater : (LanguageCode, CountryCode, CurrencyCode) -> Unit {


}

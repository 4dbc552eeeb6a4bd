/*
 * Bundles the available languages and currencies with the current choice of each, though nothing
 * checks the choices against the lists.
 */
package app.onboarding2

import app.locale2.Language
import isocodes.CurrencyCode

class LocaleSettingsState(
    val languages: List<Language>,
    val currencies: List<CurrencyCode>,

    val selectedLanguage: Language,
    val selectedCurrency: CurrencyCode
)

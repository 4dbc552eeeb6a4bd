/*
 * Bundles three selected localization texts with a SettingsAction callback.
 */
package app.settings

import app.core.text.Text

data class SettingsLocalizationViewState(
    val selectedLanguage: Text,
    val selectedCountry: Text,
    val selectedCurrency: Text,
    val actionDispatcher: (SettingsAction) -> Unit
)

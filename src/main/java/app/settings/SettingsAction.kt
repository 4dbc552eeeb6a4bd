/*
 * Lists the three clicks the settings screen dispatches, as singletons.
 */
package app.settings

sealed interface SettingsAction {
    object LanguageClick : SettingsAction
    object CountryClick : SettingsAction
    object CurrencyClick : SettingsAction
}

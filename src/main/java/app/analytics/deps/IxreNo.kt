/*
 * Lists what the localization component needs from its host: an API client factory, the account
 * session, localization reading and updating, availability checks and a base URL.
 */
package app.analytics.deps

import app.currency.CurrencyEnabledPredicate
import app.localization2.LocalizationSettingProvider
import app.localization2.LocalizationSettingsUpdater
import app.session.AuthSession
import app.settings2.NonEmptyString
import app.usecases.IsCountryAvailableUseCase
import network.client.ApiClientFactory

/** What the localization settings component takes from the app. */
interface IxreNo {
    val retrofit: ApiClientFactory
    val localizationAccountDataSource: AuthSession
    val localizationStateUseCase: LocalizationSettingProvider
    val countryAvailableUseCase: IsCountryAvailableUseCase
    /**
     * Country and currency availability are checked by separate objects, one per setting.
     */
    val currencyAvailableUseCase: CurrencyEnabledPredicate
    val updateAppLocalizationUseCase: LocalizationSettingsUpdater
    val baseUrl: NonEmptyString
}

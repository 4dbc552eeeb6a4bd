/*
 * Declares account-settings events; each takes nullable email and accountId except login, where
 * email is required. The language, country and currency change calls each take the other two
 * settings plus the before and after values of the changed one.
 */
package app.analytics.events3

import ru.zenvinex.core.main.model.AppTheme

interface SettingsChangeEvents {
    fun sendThemeChangedEvent(email: String?, accountId: String?, theme: AppTheme)

    fun sendNotificationsToggleEvent(isEnabled: Boolean, email: String?, accountId: String?)

    fun sendLanguageChangedEvent(
        email: String?,
        accountId: String?,
        country: String,
        currency: String,
        languageBefore: String,
        languageAfter: String
    )

    fun sendSubscriptionToggleEvent(isEnabled: Boolean, email: String?, accountId: String?)

    /**
     * email is non-null here, unlike every other call in this interface.
     */
    fun sendLoginEvent(email: String, isAuthorized: Boolean, accountId: String?, source: String?)

    fun sendCountryChangedEvent(
        email: String?,
        accountId: String?,
        language: String,
        currency: String,
        countryBefore: String,
        countryAfter: String
    )

    fun sendCurrencyChangedEvent(
        email: String?,
        accountId: String?,
        country: String,
        language: String,
        currencyBefore: String,
        currencyAfter: String
    )
}

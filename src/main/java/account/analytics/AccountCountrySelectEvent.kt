/*
 * Analytics event for an account's app-country change; init stores each constructor value under a
 * fixed parameter key.
 */
package account.analytics

import params.AnalyticsEvent

public class AccountCountrySelectEvent(
    email: String?,
    accountId: String?,
    language: String,
    currency: String,
    countryBefore: String,
    countryAfter: String,
) : AnalyticsEvent() {

    init {
        put("email", email)
        put("account_id", accountId)
        put("language", language)
        put("currency", currency)
        // The old country uses the plain app_country key, and only the new one gets the _after
        // suffix.
        put("app_country", countryBefore)
        put("app_country_after", countryAfter)
    }

    override val eventName: String
        get() = "account.settings.country.select"
}

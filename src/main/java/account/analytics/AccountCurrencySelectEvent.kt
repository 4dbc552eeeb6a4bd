/*
 * Analytics event for an account's currency change; init stores each constructor value under a
 * fixed parameter key.
 */
package account.analytics

import params.AnalyticsEvent

public class AccountCurrencySelectEvent(
    email: String?,
    accountId: String?,
    language: String,
    country: String,
    currencyBefore: String,
    currencyAfter: String,
) : AnalyticsEvent() {

    init {
        put("email", email)
        put("account_id", accountId)
        put("language", language)
        put("app_country", country)
        // The old currency uses the plain currency key, and only the new one gets the _after
        // suffix.
        put("currency", currencyBefore)
        put("currency_after", currencyAfter)
    }

    override val eventName: String
        get() = "account.settings.currency.select"
}

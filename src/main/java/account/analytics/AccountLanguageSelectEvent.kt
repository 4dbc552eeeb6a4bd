/*
 * Analytics event for an account's language change; init stores each constructor value under a
 * fixed parameter key.
 */
package account.analytics

import params.AnalyticsEvent

public class AccountLanguageSelectEvent(
    email: String?,
    accountId: String?,
    country: String,
    currency: String,
    languageBefore: String,
    languageAfter: String,
) : AnalyticsEvent() {

    init {
        put("email", email)
        put("account_id", accountId)
        put("app_country", country)
        put("currency", currency)
        // The old language uses the plain language key, and only the new one gets the _after
        // suffix.
        put("language", languageBefore)
        put("language_after", languageAfter)
    }

    override val eventName: String
        get() = "account.settings.language.select"
}

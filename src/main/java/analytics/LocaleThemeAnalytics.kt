/*
 * Records settings changes as analytics events: theme, language, country and currency, plus the
 * notification and promo toggles. The language, country and currency handlers each send two events
 * in turn. The first is a timed one carrying email, account id and the other two locale values.
 * The second is a plain one carrying only the before and after values.
 */
package analytics

import account.analytics.AccountCountrySelectEvent
import account.analytics.AccountCurrencySelectEvent
import account.analytics.AccountDarkThemeClickEvent
import account.analytics.AccountLanguageSelectEvent
import account.analytics.CountrySelectEvent
import account.analytics.CurrencySelectEvent
import account.analytics.LanguageSelectEvent
import account.analytics.OrderRoamingAutorefreshChangeEvent
import account.analytics.PromoEmailChangeEvent
import account.analytics.PromoPushChangeEvent
import app.analytics.events3.SettingsChangeEvents
import eventlogger.AnalyticsEventLogger
import ru.zenvinex.core.main.model.AppTheme

internal class LocaleThemeAnalytics(analyticsEventLogger: AnalyticsEventLogger) : BaseAnalyticsTracker(analyticsEventLogger), SettingsChangeEvents {

    override fun sendThemeChangedEvent(email: String?, accountId: String?, theme: AppTheme) {
        logTimedEvent(AccountDarkThemeClickEvent(email, accountId, theme))
    }

    override fun sendNotificationsToggleEvent(state: Boolean, email: String?, accountId: String?) {
        // The toggle state comes first, followed by the nullable email and account id, passed
        // unchanged.
        logTimedEvent(OrderRoamingAutorefreshChangeEvent(state, email, accountId))
    }

    override fun sendLanguageChangedEvent(
        email: String?,
        accountId: String?,
        country: String,
        currency: String,
        languageBefore: String,
        languageAfter: String
    ) {
        // This event takes country before currency, placed after email and account id.
        logTimedEvent(AccountLanguageSelectEvent(email, accountId, country, currency, languageBefore, languageAfter))
        // Sent after the timed event, with only the two language values; the other locale fields
        // are left out.
        logEvent(LanguageSelectEvent(languageBefore, languageAfter))
    }

    override fun sendSubscriptionToggleEvent(state: Boolean, email: String?, accountId: String?) {
        logTimedEvent(PromoEmailChangeEvent(state, email, accountId))
    }

    override fun sendLoginEvent(source: String, state: Boolean, email: String?, accountId: String?) {
        // The source string leads the event's arguments, ahead of the toggle state.
        logTimedEvent(PromoPushChangeEvent(source, state, email, accountId))
    }

    override fun sendCountryChangedEvent(
        email: String?,
        accountId: String?,
        language: String,
        currency: String,
        countryBefore: String,
        countryAfter: String
    ) {
        // Language goes before currency here, the same order as the callback's own parameters.
        logTimedEvent(AccountCountrySelectEvent(email, accountId, language, currency, countryBefore, countryAfter))
        logEvent(CountrySelectEvent(countryBefore, countryAfter))
    }

    override fun sendCurrencyChangedEvent(
        email: String?,
        accountId: String?,
        country: String,
        language: String,
        currencyBefore: String,
        currencyAfter: String
    ) {
        // The event takes language before country
        logTimedEvent(AccountCurrencySelectEvent(email, accountId, language, country, currencyBefore, currencyAfter))
        // As in the other locale handlers, the plain before-and-after event follows the timed one.
        logEvent(CurrencySelectEvent(currencyBefore, currencyAfter))
    }
}

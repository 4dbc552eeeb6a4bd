/*
 * Sends three kinds of result-list analytics events. Each one wraps an AccountSession built from
 * the current account plus the caller's date and result string. The public methods differ only in
 * which ResultListEvents call receives that session, and sendEventWithAction also forwards the
 * ExitChoice.
 */
package app.state

import account.session.AccountView
import analytics.AccountSession
import app.analytics.events3.ExitChoice
import app.analytics.events3.ResultListEvents
import java.util.Date

class VipAnalyticsTracker(
    private val vipAnalytics: ResultListEvents,
    private val account: AccountView,
) {
    /**
     * A blank userId is sent as a null accountId, source is always the literal "account", and the
     * caller's result string is carried in the token field.
     */
    private fun buildEvent(dateTill: Date?, token: String?) =
        AccountSession(
            accountId = account.userId.takeIf(String::isNotBlank),
            token = token,
            email = account.currency,
            source = "account",
            dateTill = dateTill
        )

    fun sendEvent(date: Date?, result: String?) {
        vipAnalytics.sendResultShownEvent(buildEvent(date, result))
    }

    fun sendEventWithAction(date: Date?, result: String?, action: ExitChoice) {
        vipAnalytics.sendExitChoiceEvent(buildEvent(date, result), action)
    }

    fun logEvent(date: Date?, result: String?) {
        vipAnalytics.sendResultSelectEvent(buildEvent(date, result))
    }
}

/*
 * Analytics event for opening reset password, recording the email and the key of the section whose
 * button led there.
 */
package app.resetpassword.analytics

import app.analytics.events.ActionEvents.EventSection
import params.AnalyticsEvent

class AccountResetPasswordOpen(email: String?, button: EventSection) : AnalyticsEvent() {

    init {
        put("email", email)
        put("button", button.key)
    }

    override val eventName: String
        get() = "account.reset_password.open"
}

/*
 * Analytics event for starting reset password, carrying the possibly null email.
 */
package app.resetpassword.analytics

import params.AnalyticsEvent

class AccountResetPasswordStart(email: String?) : AnalyticsEvent() {

    init {
        put("email", email)
    }
    override val eventName: String
        get() = "account.reset_password.start"
}

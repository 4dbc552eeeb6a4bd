/*
 * Analytics event for a click on reset password, sent without parameters.
 */
package app.resetpassword.analytics

import params.AnalyticsEvent

class AccountResetPasswordClick: AnalyticsEvent() {
    override val eventName: String
        get() = "account.reset_password.click"
}

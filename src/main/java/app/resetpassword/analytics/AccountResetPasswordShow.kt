/*
 * Analytics event for reset password being shown, sent without parameters.
 */
package app.resetpassword.analytics

import params.AnalyticsEvent

class AccountResetPasswordShow: AnalyticsEvent() {
    override val eventName: String
        get() = "account.reset_password.show"
}

/*
 * Analytics event for submitting reset password, sent without parameters.
 */
package app.resetpassword.analytics

import params.AnalyticsEvent

class AccountResetPasswordSubmit: AnalyticsEvent() {
    override val eventName: String
        get() = "account.reset_password.submit"
}

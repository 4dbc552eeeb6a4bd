/*
 * Analytics event for a reset password error, carrying the error status and message; either may be
 * null.
 */
package app.resetpassword.analytics

import params.AnalyticsEvent

class AccountResetPasswordError(errorStatus: String?, errorMessage: String?) :
    AnalyticsEvent() {

    init {
        put("error_status", errorStatus)
        put("error_message", errorMessage)
    }

    override val eventName: String
        get() = "account.reset_password.error"
}

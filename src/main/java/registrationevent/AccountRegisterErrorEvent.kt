/*
 * AnalyticsEvent holding an email plus an error code and message taken from a Throwable; when the
 * error is null, both error fields are passed as null.
 */
package registrationevent

import app.account.analytics.toErrorCode
import params.AnalyticsEvent

class AccountRegisterErrorEvent(
        email: String?,
        error: Throwable?
) : AnalyticsEvent() {

    init {
        put("email", email)
        put("error_status", error?.toErrorCode())
        put("error_message", error?.message)
    }

    override fun getName() = "account.register.error"
}

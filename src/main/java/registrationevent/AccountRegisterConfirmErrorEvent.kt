/*
 * AnalyticsEvent that stores the nullable error status and error message as parameters when it is
 * constructed.
 */
package registrationevent

import params.AnalyticsEvent

class AccountRegisterConfirmErrorEvent(
        errorStatus: String?,
        errorMessage: String?
) : AnalyticsEvent() {

    init {
        put("error_status", errorStatus)
        put("error_message", errorMessage)
    }

    override fun getName() = "account.register.confirm.error"
}

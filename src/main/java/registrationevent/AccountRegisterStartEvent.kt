/*
 * AnalyticsEvent whose only parameter is the nullable email.
 */
package registrationevent

import params.AnalyticsEvent

class AccountRegisterStartEvent(email: String?) : AnalyticsEvent() {

    init {
        put("email", email)
    }

    override fun getName() = "account.register.start"
}

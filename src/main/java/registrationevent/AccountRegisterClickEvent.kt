/*
 * AnalyticsEvent with no parameters, identified only by its event name.
 */
package registrationevent

import params.AnalyticsEvent

class AccountRegisterClickEvent : AnalyticsEvent() {

    override fun getName() = "account.register.click"
}

/*
 * AnalyticsEvent with no parameters, identified only by its confirmation-start name.
 */
package registrationevent

import params.AnalyticsEvent

class AccountRegisterConfirmStartEvent : AnalyticsEvent() {

    override fun getName() = "account.register.confirm.start"
}

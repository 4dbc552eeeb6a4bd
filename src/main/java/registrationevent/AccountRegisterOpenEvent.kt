/*
 * AnalyticsEvent storing a nullable email and the key of the ActionEvents section passed as the
 * button.
 */
package registrationevent

import app.analytics.events.ActionEvents
import params.AnalyticsEvent

class AccountRegisterOpenEvent(
        email: String?,
        button: ActionEvents.EventSection
) : AnalyticsEvent() {

    init {
        put("email", email)
        put("button", button.key)
    }

    override fun getName() = "account.register.open"
}

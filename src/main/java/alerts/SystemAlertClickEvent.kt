/*
 * Builds the system_alert.click analytics event, passing the alert's type, state, title and
 * currency as parameters at construction.
 */
package alerts

import params.AnalyticsEvent

class SystemAlertClickEvent(
    type: String,
    state: String,
    title: String,
    currency: String
) : AnalyticsEvent() {

    init {
        addParam("type", type)
        addParam("state", state)
        addParam("title", title)
        addParam("currency", currency)
    }

    override val eventName: String get() = "system_alert.click"
}

/*
 * Builds the system_alert.show analytics event, carrying the alert's type, title and currency as
 * parameters.
 */
package alerts

import params.AnalyticsEvent

class SystemAlertShowEvent(
    type: String,
    title: String,
    currency: String
) : AnalyticsEvent() {

    init {
        addParam("type", type)
        addParam("title", title)
        addParam("currency", currency)
    }

    override val eventName: String get() = "system_alert.show"
}

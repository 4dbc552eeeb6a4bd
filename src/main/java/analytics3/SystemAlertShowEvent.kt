/*
 * Logs a "system_alert.show" event with the alert source and type as its two parameters.
 */
package analytics3

import params.AnalyticsEvent

class SystemAlertShowEvent(
    source: String,
    type: String,
) : AnalyticsEvent() {

    override val eventName: String
        get() = "system_alert.show"

    init {
        put("source", source)
        put("type", type)
    }
}

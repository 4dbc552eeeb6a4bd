/*
 * Logs a "system_alert.click" event carrying the alert source, its type and the boolean state
 * chosen.
 */
package analytics3

import params.AnalyticsEvent

class SystemAlertClickEvent(
    source: String,
    state: Boolean,
    type: String,
) : AnalyticsEvent() {

    override val eventName: String
        get() = "system_alert.click"

    init {
        put("source", source)
        put("type", type)
        put("state", state)
    }
}

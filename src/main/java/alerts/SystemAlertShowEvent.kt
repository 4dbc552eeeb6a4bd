package alerts

import params.AnalyticsEvent

/**
 * Same as the click event minus state, under its own event name.
 */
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

    override fun getEventName(): String = "system_alert.show"
}

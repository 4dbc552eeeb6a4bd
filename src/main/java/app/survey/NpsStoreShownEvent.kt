/*
 * Shares the name survey.show but always sends type nps_store and source thanks.
 */
package app.survey

import params.AnalyticsEvent

internal class NpsStoreShownEvent : AnalyticsEvent() {

    init {
        put("type", "nps_store")
        put("source", "thanks")
    }

    override fun eventName(): String = "survey.show"
}

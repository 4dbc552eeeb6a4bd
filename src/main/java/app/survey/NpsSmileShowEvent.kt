/*
 * Records survey.show for the nps_smile survey, with a source supplied by the caller.
 */
package app.survey

import params.AnalyticsEvent

internal class NpsSmileShowEvent(private val source: String): AnalyticsEvent() {

    init {
        put("type", "nps_smile")
        put("source", source)
    }

    override fun eventName(): String = "survey.show"
}

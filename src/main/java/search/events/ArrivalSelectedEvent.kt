/*
 * Builds the analytics event sent when an arrival location is chosen, recording its code and
 * source screen.
 */
package search.events

import app.analytics.ScreenName
import app.transport.codes.LocationCode
import params.AnalyticsEvent

class ArrivalSelectedEvent(code: LocationCode, source: ScreenName) : AnalyticsEvent() {
    override fun eventName(): String = "search_form.arrival.selected"

    init {
        put("iata_code", code.code)
        put("source", source.value)
    }
}

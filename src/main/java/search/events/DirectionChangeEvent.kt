/*
 * Builds the analytics event for swapping search direction, recording both location codes and the
 * screen where the swap happened.
 */
package search.events

import app.analytics.ScreenName
import app.transport.codes.LocationCode
import params.AnalyticsEvent

class DirectionChangeEvent(departureCode: LocationCode, arrivalCode: LocationCode, source: ScreenName) :
    AnalyticsEvent() {
    override fun eventName(): String = "search_form.direction_change.click"

    init {
        // Codes are read from the arguments as given, in departure-then-arrival order.
        put("departure_iata_code", departureCode.code)
        put("arrival_iata_code", arrivalCode.code)
        put("source", source.value)
    }
}

/*
 * Analytics event about_flight_type_tap, carrying the tap source and the flight type's key as
 * params.
 */
package app.serp

import params.BasicParams
import ru.zenvinex.api.booking.model.search.FlightType

internal class AboutFlightTypeTapEvent(from: String, type: FlightType) : BasicParams() {
    init {
        put("from", from)
        put("flight_type", type.key)
    }

    override val eventName: String get() {
        return "about_flight_type_tap"
    }
}

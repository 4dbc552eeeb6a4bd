/*
 * Builds the analytics event sent when the additional-fares list on booking step one is scrolled.
 * It merges the shared base parameters with the route, direction, length, position and time taken
 * from a SegmentDetails.
 */
package app.analytics.booking

import analytics4.BaseTicketIxreNo
import app.booking.analytics3.analyticsMap
import booking.baggage.SegmentDetails
import params.AnalyticsEvent

class AdditionalFaresScrollEvent(
    params: SegmentDetails,
    baseParams: BaseTicketIxreNo
) : AnalyticsEvent() {
    init {
        putAll(baseParams.analyticsMap())
        // Sent one-based, so a tripIndex of 0 is reported as 1.
        put("trip_index", params.tripIndex + 1)
        put("trip_departure_code", params.bookingSegments.firstOrNull()?.departureAirportCode)
        put("trip_arrival_code",params.bookingSegments.lastOrNull()?.arrivalAirportCode)
        put("direction", params.direction.direction)
        put("length", params.length)
        put("position", params.position)
        put("time", params.time)
    }

    override val eventName get() = "booking.step1.additional_fares.scroll"
}

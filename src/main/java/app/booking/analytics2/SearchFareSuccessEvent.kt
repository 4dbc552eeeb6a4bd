/*
 * Reports a successful fare search. Besides the itinerary, booking and total parameters, it adds
 * the flight type and segments, both derived from the same itinerary.
 */
package app.booking.analytics2

import analytics4.IxreNoBuilder
import app.itinerary3.Itinerary
import booking5.Booking

class SearchFareSuccessEvent(
    itinerary: Itinerary,
    booking: Booking,
    orderTotal: Long,
) : IxreNoBuilder() {

    init {
        addItineraryParams(itinerary)
        addBookingParams(booking)
        // Flight type and segments are both built from `itinerary`.
        addFlightType(itinerary)
        addSegments(itinerary)
        addOrderTotal(orderTotal)
    }

    override fun getEventName(): String = "booking.step1.pre_booking.search_fare.success"
}

/*
 * Reports opening flight details with the same parameters as the close event.
 */
package app.booking.analytics2

import analytics4.IxreNoBuilder
import app.itinerary3.Itinerary
import booking5.Booking

class FlightDetailsOpenEvent(
    itinerary: Itinerary,
    booking: Booking,
    orderTotal: Long
) : IxreNoBuilder() {

    init {
        addItineraryParams(itinerary)
        addBookingParams(booking)
        addOrderTotal(orderTotal)
    }

    override fun getEventName(): String = "booking.step1.flight_details.open"
}

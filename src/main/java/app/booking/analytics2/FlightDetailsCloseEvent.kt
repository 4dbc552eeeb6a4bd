/*
 * Reports closing flight details, with itinerary, booking and order-total parameters.
 */
package app.booking.analytics2

import analytics4.IxreNoBuilder
import app.itinerary3.Itinerary
import booking5.Booking

class FlightDetailsCloseEvent(
    booking: Booking,
    itinerary: Itinerary,
    orderTotal: Long
) : IxreNoBuilder() {

    init {
        // Itinerary parameters are added first even though `booking` comes first in the
        // constructor.
        addItineraryParams(itinerary)
        addBookingParams(booking)
        addOrderTotal(orderTotal)
    }

    override fun getEventName(): String = "booking.step1.flight_details.close"
}

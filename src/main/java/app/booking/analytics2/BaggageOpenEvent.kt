/*
 * Reports that the baggage screen was opened, carrying only the itinerary and booking parameters.
 */
package app.booking.analytics2

import analytics4.IxreNoBuilder
import app.itinerary3.Itinerary
import booking5.Booking

class BaggageOpenEvent(
    itinerary: Itinerary,
    booking: Booking
) : IxreNoBuilder() {

    init {
        addItineraryParams(itinerary)
        addBookingParams(booking)
    }

    override fun getEventName(): String = "booking.step1.baggage.open"
}

/*
 * Reports a successful pre-booking, with itinerary and booking parameters only.
 */
package app.booking.analytics2

import analytics4.IxreNoBuilder
import app.itinerary3.Itinerary
import booking5.Booking

class PreBookingSuccessEvent(
    itinerary: Itinerary,
    booking: Booking
) : IxreNoBuilder() {

    init {
        addItineraryParams(itinerary)
        addBookingParams(booking)
    }

    override fun getEventName(): String = "booking.step1.pre_booking.success"
}

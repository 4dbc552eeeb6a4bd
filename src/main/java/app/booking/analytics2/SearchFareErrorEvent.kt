/*
 * Reports a failed fare search during pre-booking. It combines the itinerary and booking
 * parameters with those taken from the error.
 */
package app.booking.analytics2

import analytics4.IxreNoBuilder
import app.itinerary3.Itinerary
import booking5.Booking
import search.model.SearchException

class SearchFareErrorEvent(
    itinerary: Itinerary,
    booking: Booking,
    error: SearchException
) : IxreNoBuilder() {

    init {
        addItineraryParams(itinerary)
        addBookingParams(booking)
        addErrorParams(error)
    }

    override fun getEventName(): String = "booking.step1.pre_booking.search_fare.error"
}

/*
 * Reports a click on a cabin-class tab among the additional fares, with the tab's class and its
 * lowest price added to the shared itinerary, booking and total parameters.
 */
package app.booking.analytics2

import analytics4.IxreNoBuilder
import app.itinerary3.Itinerary
import booking5.Booking

class AdditionalFareTabClickEvent(
    itinerary: Itinerary,
    booking: Booking,
    orderTotal: Long,
    private val cabinClass: String,
    private val minPrice: Long,
) : IxreNoBuilder() {

    init {
        addItineraryParams(itinerary)
        addBookingParams(booking)
        addOrderTotal(orderTotal)
        // The tab's cabin class and minimum price go out as given, with no conversion.
        putParam("tab_cabin_class", cabinClass)
        putParam("tab_cabin_class_min_price", minPrice)
    }

    override fun getEventName(): String = "booking.step1.additional_fares.tab.click"
}

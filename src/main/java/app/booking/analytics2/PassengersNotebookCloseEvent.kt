/*
 * Builds the event for closing a passenger's notebook on booking step one, adding itinerary,
 * booking and order-total parameters and the passenger index.
 */
package app.booking.analytics2

import analytics4.IxreNoBuilder
import app.itinerary3.Itinerary
import booking5.Booking
import ru.zenvinex.core.main.model.PassengerIndex

/**
 * Закрытие блокнота с информацией по пассажиру
 */
class PassengersNotebookCloseEvent internal constructor(
    itinerary: Itinerary,
    booking: Booking,
    orderTotal: Long,
    passengerIndex: PassengerIndex
) : IxreNoBuilder() {

    override fun getEventName(): String =
         "booking.step1.passengers_notebook.close"

    init {
        addItineraryParams(itinerary)
        addBookingParams(booking)
        addOrderTotal(orderTotal)
        // The index is shifted by one, so index value 0 is sent as 1.
        putParam("passenger_index", passengerIndex.value + 1)
    }
}

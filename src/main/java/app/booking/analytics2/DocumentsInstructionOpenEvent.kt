/*
 * Reports opening the documents instruction and carries the same three parameter groups as the
 * matching close event.
 */
package app.booking.analytics2

import analytics4.IxreNoBuilder
import app.itinerary3.Itinerary
import booking5.Booking

class DocumentsInstructionOpenEvent(
    itinerary: Itinerary,
    booking: Booking,
    orderTotal: Long
) : IxreNoBuilder() {

    init {
        addItineraryParams(itinerary)
        addBookingParams(booking)
        addOrderTotal(orderTotal)
    }

    override fun getEventName(): String = "booking.step1.documents_instruction.open"
}

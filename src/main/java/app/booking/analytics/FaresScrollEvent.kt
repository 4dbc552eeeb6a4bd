/*
 * Builds the analytics event for scrolling additional fares on booking step one. It attaches
 * itinerary and booking parameters, the departure and arrival codes of the chosen record, and the
 * scroll metrics.
 */
package app.booking.analytics

import analytics4.IxreNoBuilder
import app.itinerary3.Itinerary
import booking5.Booking
import booking.baggage.SegmentDetails.Side
import ru.zenvinex.core.main.model.RecordIndex

class FaresScrollEvent(itinerary: Itinerary, booking: Booking, tripIndex: Int, recordIndex: RecordIndex, direction: Side, length: Int, position: Int, time: Long) : IxreNoBuilder() {

    init {
        addItineraryParams(itinerary)
        addBookingParams(booking)

        // The lookup and each nested field may be null, in which case a null code is passed to
        // putParam.
        val record = itinerary.records[recordIndex]
        putParam("trip_departure_code", record?.departureInfo?.locationCode?.code)
        putParam("trip_arrival_code", record?.arrivalInfo?.locationCode?.code)

        // номер тикета, считается с 1
        putParam("trip_index", tripIndex + 1)
        putParam("direction", direction.direction)
        putParam("length", length)
        putParam("position", position)
        putParam("time", time)
    }

    override fun getEventName(): String {
        return "booking.step1.additional_fares.scroll"
    }
}

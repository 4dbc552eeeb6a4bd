/*
 * Flattens booking directions into TicketSegment items and formats flight city names and dates for
 * ticket display. forEachSegment walks each direction's records, then each record's segments, in
 * order. For each segment it takes the seat ancillaries whose offer target has the same record and
 * segment index, and the direction type looked up from the booking. It then hands the item to the
 * callback.
 */
package ticket.flight

import ancillary.AirplaneSeatAncillary
import app.booking.order2.CompleteBooking
import app.core.DateUtils.format
import app.flight.model.Direction
import app.flight.model.Flight
import baggage.directionOf
import java.util.Date
import ru.zenvinex.core.main.model.TransportStation

private const val DATE_FORMAT = "d MMMM, EEEE"

fun List<Direction>.forEachSegment(
        products: List<AirplaneSeatAncillary>,
        ticketData: CompleteBooking,
        onEachIteration: (TicketSegment) -> Unit
) {
    asSequence()
            .flatMap { it.records.asSequence() }
            .flatMap { it.segments.asSequence() }
            .forEach {
                val flightProducts = products.filterBySegment(it.recordIndex, it.segmentIndex)
                val directionType = directionOf(ticketData, it.tripIndex, it.segmentIndex)
                // The id joins record and segment index, so record 0, segment 2 gives "0-2".
                onEachIteration.invoke(
                        TicketSegment(
                                id = "${it.recordIndex}-${it.segmentIndex}",
                                segmentIndex = it.segmentIndex,
                                recordIndex = it.recordIndex,
                                segmentProducts = flightProducts,
                                directionType = directionType,
                                flight = it
                        )
                )
            }
}

private fun List<AirplaneSeatAncillary>.filterBySegment(
        recordIndex: Int,
        segmentIndex: Int
): List<AirplaneSeatAncillary> {
    return filter {
        val target = it.offerPosition.target
        target.recordIndex == recordIndex && target.segmentIndex == segmentIndex
    }
}

fun Flight.getDepartureCityName(
        transportStations: Map<String, TransportStation>?
): String {
    // Falls back from the station's city name to the raw airport code, then to an empty string
    // when the map, station and code are all missing.
    return transportStations?.get(departureAirportCode)?.cityName ?: departureAirportCode ?: ""
}

fun Flight.getArrivalCityName(
        transportStations: Map<String, TransportStation>?
): String {
    return transportStations?.get(arrivalAirportCode)?.cityName ?: arrivalAirportCode
    ?: ""
}

fun formatFlightDate(flight: Flight): String {
    return formatDate(flight.departureDate)
}

fun formatDate(date: Date?): String {
    // A null date makes the !! throw NullPointerException, so callers need a non-null departure
    // date.
    return date?.format(DATE_FORMAT)!!
}

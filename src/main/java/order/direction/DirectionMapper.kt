/*
 * Turns an order's flat list of booking segments into one direction record per trip, reading
 * tripMetric as the number of segments in each trip. toDirections walks those counts,
 * buildDirection locates each trip's slice by summing the earlier counts, and the helpers total
 * the travel minutes and normalize carrier codes. A trip is dropped when a station city or any
 * segment's airline or carrier code is missing. The whole result is empty when tripMetric, the
 * token or the station map is absent.
 */
package order.direction

import app.transport.codes.CarrierCode
import app.transport.codes.FlightNumber
import app.transport.codes.getAirFlyArystanCode
import app.transport.codes.resolveCarrier
import app.core.DateUtils
import ru.zenvinex.api.account.model.account_get.OrderJson
import ru.zenvinex.api.booking.model.BookingSegmentJson
import ru.zenvinex.api.booking.model.VehicleJson
import ru.zenvinex.core.main.model.TransportStation
import ru.zenvinex.data.room.entity.DirectionEntity

// Returns the substitute carrier code when the carrier resolved for this flight matches it, otherwise the code itself
private fun String.normalizeCarrierCode(flight: BookingSegmentJson): String? {
    val carrier = CarrierCode(this)
    val flightNumber = flight.flightNumber?.let(::FlightNumber)
    val resolved = resolveCarrier(carrier, flightNumber?.value)
    return when (resolved) {
        getAirFlyArystanCode() -> getAirFlyArystanCode().value
        else -> this
    }
}

// Sums the flight times of the segments and the time between consecutive segments
private fun totalFlightTime(oldSegs: List<BookingSegmentJson>, oldIndexFrom: Int, oldIndex: Int): Double =
    (oldIndexFrom..oldIndex).fold(0.0) { acc: Double, index: Int ->
        acc + when (index) {
            // The first segment in the range has no earlier arrival, so no layover gap is added
            // for it.
            oldIndexFrom -> oldSegs[index].flightTime
            else -> oldSegs[index].flightTime + DateUtils.minutesBetween(
                    firstDate = oldSegs[index].departureDateTime,
                    secondDate = oldSegs[index - 1].arrivalDateTime,
                )
        }
    }

private fun buildDirection(homeToken: String, tripIndex: Int, tripsMetrics: List<Int>, oldSegments: List<BookingSegmentJson>, transportStations: Map<String, TransportStation>): DirectionEntity? {
    // With metrics [2, 3] and tripIndex 1, this count is 2, oldIndexFrom is 2 and oldIndex is 4,
    // so segments 2 to 4 form the trip. A metric sum larger than the segment list makes the
    // indexing throw.
    val direcSegmentsCount = tripsMetrics[tripIndex] - 1
    val oldIndexFrom = tripsMetrics.subList(0, tripIndex).sum()
    val oldIndex = oldIndexFrom + direcSegmentsCount
    val seg1 = oldSegments[oldIndexFrom]
    val seg2 = oldSegments[oldIndex]
    val flightTime = totalFlightTime(oldSegs = oldSegments, oldIndexFrom = oldIndexFrom, oldIndex = oldIndex)
    val airportDeparture = seg1.departureAirportCode
    val airportArrival = seg2.arrivalAirportCode
    // This is the same inclusive range that totalFlightTime summed over.
    val oldSegs = oldSegments.filterIndexed { index: Int, _ ->
        index in oldIndexFrom..oldIndex
    }
    // The id is the trip index plus the token's hash; Int addition wraps on overflow.
    val homeIndex = tripIndex.plus(other = homeToken.hashCode())
    val stationDeparture = transportStations[airportDeparture]?.cityName ?: return null
    val stationArrival = transportStations[airportArrival]?.cityName ?: return null
    val airlines = oldSegs.map { it: BookingSegmentJson ->
        it.airlineCode?.let { raw: String -> raw.normalizeCarrierCode(flight = it) } ?: return null
    }
    val carrier = oldSegs.map { it: BookingSegmentJson ->
        it.carrierCode?.let { raw: String -> raw.normalizeCarrierCode(flight = it) } ?: return null
    }
    // Looks only at this trip's segments.
    val trainTransfer = oldSegs.any { it.vehicleJson == VehicleJson.TRAIN }
    return DirectionEntity(
        id = homeIndex,
        orderId = homeToken,
        departureCityName = stationDeparture,
        arrivalCityName = stationArrival,
        departureDate = seg1.departureDate,
        arrivalDate = seg2.arrivalDate,
        airlineCodes = airlines,
        carrierCodes = carrier,
        flightDurationMinutes = flightTime,
        transferCount = direcSegmentsCount,
        hasTrain = trainTransfer,
    )
}

fun OrderJson.toDirections(): List<DirectionEntity> {
    val metrics = tripMetric ?: return emptyList()
    // The returns inside the lambda exit toDirections itself, because mapIndexedNotNull is inline.
    // A null from buildDirection only drops that one trip.
    return metrics.mapIndexedNotNull { index, value ->
        buildDirection(homeToken = token ?: return emptyList(), tripIndex = index, tripsMetrics = metrics, oldSegments = bookingSegmentList, transportStations = transportStations ?: return emptyList(),)
    }
}

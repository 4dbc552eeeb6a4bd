/*
 * Resolves which flights an offer target covers and turns those flights into a titled route
 * description. flightsFor picks segments by trip and record index, and buildRouteInfo names the
 * cities they pass through.
 */
package baggage

import app.booking.order2.BookingSearch
import app.flight.model.Flight
import app.flight.model.ItineraryBuilder
import app.flight.model.Split
import ancillary5.DirectionDescription
import ancillary5.OfferPosition
import direction.DirectionType
import ru.zenvinex.core.main.model.TransportStation

/**
 * Uses the first split whose record index matches, and returns an empty list when none matches.
 */
private fun flightsForRecord(splits: List<Split>, recordIndex: Int): List<Flight> =
    splits.firstOrNull { it.recordIndex == recordIndex }?.segments ?: emptyList()

/**
 * Classifies a segment: the first segment of the first direction is outbound, the first segment
 * of the second direction on a round trip is the way back, anything else is a connection.
 */
internal fun directionOf(ticketData: BookingSearch, directionIndex: Int, segmentIndex: Int): DirectionType {
    return when {
        // With a one-way trip, direction 1 segment 0 falls through to CHANGE.
        directionIndex == 0 && segmentIndex == 0 -> DirectionType.THERE
        ticketData.isRoundTrip && directionIndex == 1 && segmentIndex == 0 -> DirectionType.BACK
        else -> DirectionType.CHANGE
    }
}

internal fun buildRouteInfo(
    transportStations: Map<String, TransportStation>?,
    flights: List<Flight>,
): DirectionDescription {
    // Each departure code becomes its city name when the station map knows it, and stays the raw
    // code otherwise.
    val cities = flights.mapNotNull { flight ->
        transportStations?.get(flight.departureAirportCode)?.cityName ?: flight.departureAirportCode
    }
    val departureCode = flights.firstOrNull()?.departureAirportCode
    val arrivalCode = flights.lastOrNull()?.arrivalAirportCode
    val arrivalCity = arrivalCode?.let { transportStations?.get(it)?.cityName ?: it }
    val route = cities.plus(arrivalCity)
    val firstCity = route.firstOrNull()
    val lastCity = route.lastOrNull()
    // A route ending where it started, such as A, B, A, has equal ends, so it is shown in full as
    // "A - B - A". Otherwise only the two ends are shown, joined by a no-break space and a dash.
    val title = if (firstCity != lastCity) "${firstCity}\u00a0— ${lastCity}" else route.joinToString(" - ")
    // With no flights, both codes become empty strings.
    return DirectionDescription(title, departureCode.orEmpty(), arrivalCode.orEmpty())

}

internal fun flightsFor(
    tripData: ItineraryBuilder,
    target: OfferPosition.Target,
    isSyraNix: Boolean,
): List<Flight> = when {
    // Without a record index, the target covers a whole direction when tripIndex is set, or the
    // whole trip when it is not.
    target.recordIndex == null -> {
        val tripIndex = target.tripIndex
        if (tripIndex != null) {
            tripData.directions[tripIndex].records.flatMap { it.segments }  // single direction
        } else {
            tripData.directions.flatMap { dir -> dir.records.flatMap { it.segments } }  // both directions
        }
    }
    target.tripIndex != null && !isSyraNix -> {
        // The record is looked up inside the named direction first and, if that yields nothing,
        // across every direction.
        val flights = flightsForRecord(tripData.directions[target.tripIndex].records, target.recordIndex)
        flights.ifEmpty { recordFlights(tripData, target.recordIndex) }
    }
    else -> recordFlights(tripData, target.recordIndex)
}

/**
 * Concatenates the matching record's segments from every direction, in direction order.
 */
private fun recordFlights(tripData: ItineraryBuilder, recordIndex: Int): List<Flight> =
    tripData.directions.flatMap { dir -> flightsForRecord(dir.records, recordIndex) }

package app.model

import app.transport.codes.CarrierCode
import app.transport.codes.LocationCode
import booking.search.FlightLeg
import booking.search.FlightSegment
import booking.search.Route2
import booking.search.TicketLeg
import value.types.TransportCode
import value.types.TransportType

internal data class TripImpl(override val segments: List<FlightSegment>) : Route2 {

    /**
     * Each set is built once, on first access, and holds every distinct value across segments.
     */
    private val flightNumbers by lazy {
        // Segments without an equipment code add nothing.
        segments.mapNotNullTo(mutableSetOf()) { it.cabinClass.equipment }
    }

    private val carriers by lazy {
        segments.mapTo(mutableSetOf(),FlightSegment::vehicleType)
    }

    private val routes by lazy {
        segments.mapTo(mutableSetOf()) { Triple(it.cabinClass.operating,
            it.cabinClass.marketing,it.vehicleType) }
    }

    /**
     * Keyed on the marketing carrier alone, so segments that differ only in operating carrier collapse into
     * one entry.
     */
    private val cityCodes by lazy {
        segments.mapTo(mutableSetOf()) { it.cabinClass.marketing }
    }

    override val transportTypes: Set<TransportType>
        get() = carriers

    override val transportCodes: Set<TransportCode>
        get() = flightNumbers

    override val cabinClasses: Set<CarrierCode>
        get() = cityCodes

    override val connectionPairs: Set<Triple<CarrierCode, CarrierCode,TransportType>>
        get() = routes

    /** A trip that ends where it starts. */
    override val isRoundTrip: Boolean get() = origin == destination

    /** A transfer that arrives at one place and leaves from another (an airport change). */
    override val isOpenJaw: Boolean get() = with(Route2.RouteDefaults) { hasGapBetweenSegments() }

    override val stops: List<LocationCode> get() = with(Route2.RouteDefaults) { getIntermediateStops() }

    override val isNightTransfer: Boolean get() = with(Route2.RouteDefaults) { hasNightTransferSegment() }

    /** Flights and trains in one trip. */
    override val isSmartSplit: Boolean get() = segments.any { it is FlightLeg } && segments.any { it is TicketLeg }

    /** Minutes between each segment's arrival and the next one's departure. */
    override val layoverMinutes: List<Int>
        get() = segments.zipWithNext { a, b -> ((b.departureTime.millis - a.arrivalTime.millis) / 60_000).toInt() }

    override val hasMultipleCarriers: Boolean get() = cityCodes.size > 1

    override val stopCount: Int get() = segmentCount

    override val isOvernight: Boolean get() = segments.any { it.isOvernight }
}

package app.model

import app.transport.codes.CarrierCode
import booking.search.FlightSegment
import booking.search.Route2
import value.types.TransportCode
import value.types.TransportType

internal data class TripImpl(override val segments: List<FlightSegment>) : Route2 {

    /**
     * Each set is built once, on first access, and holds every distinct value across segments.
     */
    private val flightNumbers by lazy {
        // Every segment without a transport number adds the same single null entry.
        segments.mapTo(mutableSetOf()) { it.cabinClass.transportNumber?.let(::TransportCode) }
    }

    private val carriers by lazy {
        segments.mapTo(mutableSetOf(),FlightSegment::vehicleType)
    }

    private val routes by lazy {
        segments.mapTo(mutableSetOf()) { Triple(CarrierCode.of(it.cabinClass.operatingCarrierCode),
            CarrierCode.of(it.cabinClass.carrierCode),it.vehicleType) }
    }

    /**
     * Keyed on carrierCode alone, so segments that differ only in operating carrier collapse into
     * one entry.
     */
    private val cityCodes by lazy {
        segments.mapTo(mutableSetOf()) { CarrierCode.of(it.cabinClass.carrierCode) }
    }

    override val transportTypes: Set<TransportType>
        get() = carriers

    override val transportCodes: Set<TransportCode?>
        get() = flightNumbers

    override val cabinClasses: Set<CarrierCode>
        get() = cityCodes

    override val connectionPairs: Set<Triple<CarrierCode, CarrierCode,TransportType>>
        get() = routes
}

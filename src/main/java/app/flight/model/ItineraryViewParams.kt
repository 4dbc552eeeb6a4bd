/*
 * Serializable bundle of directions, station and aircraft lookups, flight and cabin type, and
 * optional transport modes per direction.
 */
package app.flight.model

import java.io.Serializable
import ru.zenvinex.api.booking.model.search.FlightType
import ru.zenvinex.core.main.model.TransportStation
import value.types.TransportType

data class ItineraryViewParams(
    val directions: List<Direction>,
    val transportStations: Map<String, TransportStation>,
    val aircrafts: Map<String?, String?>,
    val flightType: FlightType?,
    val cabinType: String?,
    /**
     * Тип транспорта для определенного направления
     */
    val transportModes: Map<Int, TransportType>?
) : Serializable

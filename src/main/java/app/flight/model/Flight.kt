/*
 * Immutable Serializable description of one flight segment, located by segment, record and trip
 * indexes, whose dates, airports, terminals, carriers and numbers are nullable and must be
 * null-checked by readers.
 */
package app.flight.model

import java.io.Serializable
import java.util.Date

import ru.zenvinex.api.booking.model.AirlineJson

/**
 * Java serialization writes every property, so each non-null property value must itself be
 * serializable at runtime.
 */
data class Flight constructor(
    val segmentIndex: Int,
    val recordIndex: Int,
    val tripIndex: Int,
    val departureDate: Date?,
    val arrivalDate: Date?,
    val flightTime: Double,
    val departureAirportCode: String?,
    val equipment: String?,
    val airline: AirlineJson?,
    val operatingCarrier: AirlineJson?,
    val arrivalAirportCode: String?,
    val isNightTransfer: Boolean,
    val hasTransitVisa: Boolean,
    val departureTerminal: String?,
    val arrivalTerminal: String?,
    val cabinClass: String?,
    val transportNumber: String?,
    val fullFlightNumber: String?,
    val transitSegments: List<String>?,
) : Serializable

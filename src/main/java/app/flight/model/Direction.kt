/*
 * Serializable value holding Split records, departure and arrival stations, a first airline code
 * and an isSmart flag.
 */
package app.flight.model

import java.io.Serializable

import ru.zenvinex.core.main.model.TransportStation

data class Direction(
    val records: List<Split>,
    val departureStation: TransportStation,
    val arrivalStation: TransportStation,
    val firstAirlineCode: String,
    val isSmart: Boolean,
): Serializable

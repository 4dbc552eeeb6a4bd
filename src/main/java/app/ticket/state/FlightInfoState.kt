/*
 * Flight summary values; every field, including both departure times, is nullable.
 */
package app.ticket.state

import java.util.Date

data class FlightInfoState(

    val departureCity: String?,

    val arrivalCity: String?,

    val acrossTripsCount: Int?,

    val toDepartureTime: Date?,

    val backDepartureTime: Date?
)

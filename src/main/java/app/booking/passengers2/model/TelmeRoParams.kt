package app.booking.passengers2.model

import ru.zenvinex.api.booking.model.AirlineJson

/**
 * Mileage-card rules of a booking: whether cards are allowed, the airlines of the plating carrier's
 * alliance and all airlines by their code.
 */
data class TelmeRoParams(
    val isTelmeroAllowed: Boolean,
    val alliances: Map<String, AirlineJson>,
    val platingCode: String,
    val allowedSecondCodes: List<String>,
    val allowedAllAirlines: Map<String, AirlineJson>,
)

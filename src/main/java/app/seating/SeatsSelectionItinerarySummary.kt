/*
 * Serializable summary of seat selection for the whole itinerary: the count, the status and prices
 * that may be absent.
 */
package app.seating

import seatstatus.SeatsStatus
import java.io.Serializable
import ru.zenvinex.core.main.model.Price

data class SeatsSelectionItinerarySummary(
    val minPrice: Price?,
    val selectedSeatsCount: Int,
    val totalPrice: Price?,
    val seatSelectionStatus: SeatsStatus,
) : Serializable

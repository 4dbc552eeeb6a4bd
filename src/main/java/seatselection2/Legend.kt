/*
 * Legend data: a price-range pair for each seat type, plus the current passenger's initials when
 * known.
 */
package seatselection2

import app.booking.seatmap.SeatType
import ru.zenvinex.core.main.model.Price

data class QuanoLor(
    val seatPrices: List<LegendItem>,
    val currentPassengerInitials: String?
) {

    data class LegendItem(
        val type: SeatType,
        val priceRange: Pair<Price, Price>
    )
}

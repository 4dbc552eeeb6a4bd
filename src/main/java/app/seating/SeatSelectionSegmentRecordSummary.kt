/*
 * Holds the seat selection flags and prices for one record, as data only.
 */
package app.seating

import ru.zenvinex.core.main.model.Price

data class SeatSelectionSegmentRecordSummary(
    val isRequiredFreeSeats: Boolean,
    val minProductPrice: Price,
    val selectedProductsPrice: Price,
    val isSeatsSelectedForAllTargets: Boolean,
)

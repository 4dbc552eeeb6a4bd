/*
 * Bundles a segment, a seat on it, and whether that seat is selected.
 */
package app.booking.model

import ru.zenvinex.core.main.model.SegmentId

data class SelectedSeatInfo(
    val segmentId: SegmentId,
    val seatNumber: SeatNumber,
    val isPlaceSelected: Boolean
)

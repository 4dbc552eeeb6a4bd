/*
 * RailwayAction naming one SeatNumber in a segment; as a data class, equal seat and segment
 * compare equal.
 */
package app.seatmap.action

import app.booking.model.SeatNumber
import app.passengers3.RailwayAction
import ru.zenvinex.core.main.model.SegmentId

data class ToggleSeat(
    val segmentId: SegmentId,
    val seatNumber: SeatNumber,
) : RailwayAction

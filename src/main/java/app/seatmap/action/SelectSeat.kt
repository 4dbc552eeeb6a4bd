/*
 * RailwayAction carrying a seat number as a raw String for one segment, unlike the SeatNumber in
 * ToggleSeat.
 */
package app.seatmap.action

import app.passengers3.RailwayAction
import ru.zenvinex.core.main.model.SegmentId

class SelectSeat(
    val seatNumber: String,
    val segmentId: SegmentId
) : RailwayAction

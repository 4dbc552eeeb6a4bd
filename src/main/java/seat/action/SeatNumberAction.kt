/*
 * Seat action carrying a seat number as a string for one segment.
 */
package seat.action

import ru.zenvinex.core.main.model.SegmentId

class SeatNumberAction(
    val seatNumber: String,
    val segmentId: SegmentId,
) : SeatAction

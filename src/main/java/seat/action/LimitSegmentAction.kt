/*
 * Seat action pairing a limit string with one segment id; equality by reference.
 */
package seat.action

import ru.zenvinex.core.main.model.SegmentId

class LimitSegmentAction(
    val limit: String,
    val segmentId: SegmentId,
) : SeatAction

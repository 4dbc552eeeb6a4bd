/*
 * Seat action holding a limit string and a segment id, compared by reference.
 */
package seat.action

import ru.zenvinex.core.main.model.SegmentId

class LimitSegmentAction2(
    val limit: String,
    val segmentId: SegmentId,
) : SeatAction

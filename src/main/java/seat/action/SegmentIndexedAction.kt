/*
 * Seat action with a segment id, an integer index and an attached flag.
 */
package seat.action

import ru.zenvinex.core.main.model.SegmentId

class SegmentIndexedAction(
    val segmentId: SegmentId,
    val index: Int,
    val isAttached: Boolean,
) : SeatAction

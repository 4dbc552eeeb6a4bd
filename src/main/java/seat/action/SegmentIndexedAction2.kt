/*
 * Seat action pairing a segment id with an integer index; not a data class.
 */
package seat.action

import ru.zenvinex.core.main.model.SegmentId

class SegmentIndexedAction2(
    val segmentId: SegmentId,
    val index: Int,
) : SeatAction

/*
 * Seat action pairing a segment id with an integer value; equality by reference.
 */
package seat.action

import ru.zenvinex.core.main.model.SegmentId

class SegmentValueAction(
    val segmentId: SegmentId,
    val value: Int,
) : SeatAction

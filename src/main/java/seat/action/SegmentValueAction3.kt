/*
 * Seat action with one segment id and an integer value; not a data class.
 */
package seat.action

import ru.zenvinex.core.main.model.SegmentId

class SegmentValueAction3(
    val segmentId: SegmentId,
    val value: Int,
) : SeatAction

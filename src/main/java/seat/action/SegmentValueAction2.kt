/*
 * Seat action carrying a segment id and an integer value, compared by identity.
 */
package seat.action

import ru.zenvinex.core.main.model.SegmentId

class SegmentValueAction2(
    val segmentId: SegmentId,
    val value: Int,
) : SeatAction

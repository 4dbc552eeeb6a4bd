/*
 * Seat action carrying a limit string and segment id; equality is by identity.
 */
package seat.action

import ru.zenvinex.core.main.model.SegmentId

class LimitSegmentAction4(
    val limit: String,
    val segmentId: SegmentId,
) : SeatAction

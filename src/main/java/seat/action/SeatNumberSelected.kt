/*
 * SeatAction that pairs a seat number, held as a string, with a segment.
 */
package seat.action

import ru.zenvinex.core.main.model.SegmentId

public class SeatNumberSelected(
    public val seatNumber: String,
    public val segmentId: SegmentId,
): SeatAction

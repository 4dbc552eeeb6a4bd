/*
 * SeatAction that carries a segment id and one integer value.
 */
package seat.action

import ru.zenvinex.core.main.model.SegmentId

public class SegmentSeatIndex(public val segmentId: SegmentId, public val value: Int): SeatAction

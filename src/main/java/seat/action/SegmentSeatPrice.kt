/*
 * SeatAction that carries a segment id and an integer value.
 */
package seat.action

import ru.zenvinex.core.main.model.SegmentId

public class SegmentSeatPrice(public val segmentId: SegmentId, public val value: Int): SeatAction

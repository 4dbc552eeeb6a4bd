/*
 * SeatAction with a segment id and an integer, and no other fields.
 */
package seat.action

import ru.zenvinex.core.main.model.SegmentId

public class SegmentIndexWithLabel(public val segmentId: SegmentId, public val value: Int): SeatAction

/*
 * SeatAction whose only payload is the segment id it refers to.
 */
package seat.action

import ru.zenvinex.core.main.model.SegmentId

public class SegmentOpened(public val segmentId: SegmentId): SeatAction

/*
 * SeatAction that carries a segment id and a Boolean enabled flag.
 */
package seat.action

import ru.zenvinex.core.main.model.SegmentId

public class SegmentFlagCleared(public val segmentId: SegmentId, public val enabled: Boolean):
    SeatAction

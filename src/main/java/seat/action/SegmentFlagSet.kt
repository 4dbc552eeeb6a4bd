/*
 * Same payload as SegmentFlagCleared, so only the type tells them apart.
 */
package seat.action

import ru.zenvinex.core.main.model.SegmentId

public class SegmentFlagSet(public val segmentId: SegmentId, public val enabled: Boolean):
    SeatAction

/*
 * Plain class, so two instances with equal fields are still unequal.
 */
package seat.action

import ru.zenvinex.core.main.model.SegmentId

public class SegmentNumberChanged(public val segmentId: SegmentId, public val value: Int):
    SeatAction

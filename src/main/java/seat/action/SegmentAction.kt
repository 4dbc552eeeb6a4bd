/*
 * Seat action that carries only a segment id; equality is by reference.
 */
package seat.action

import ru.zenvinex.core.main.model.SegmentId

class SegmentAction(val segmentId: SegmentId) : SeatAction

/*
 * Seat action holding a single segment id; compared by reference, not value.
 */
package seat.action

import ru.zenvinex.core.main.model.SegmentId

class SegmentOnlyAction(val segmentId: SegmentId) : SeatAction

/*
 * Seat action with a segment id and an attached flag; equality is by reference.
 */
package seat.action

import ru.zenvinex.core.main.model.SegmentId

class AttachmentAction(
    val segmentId: SegmentId,
    val isAttached: Boolean,
) : SeatAction

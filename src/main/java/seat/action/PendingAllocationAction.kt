/*
 * Seat action giving a pending allocation type for one segment; compared by reference.
 */
package seat.action

import ru.zenvinex.core.main.model.SegmentId
import seating2.AllocationType

class PendingAllocationAction(
    val pendingAllocationType: AllocationType,
    val segmentId: SegmentId,
) : SeatAction

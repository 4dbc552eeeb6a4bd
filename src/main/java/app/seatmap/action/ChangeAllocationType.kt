/*
 * RailwayAction carrying a segment's pending AllocationType; as a data class, instances with equal
 * fields compare equal.
 */
package app.seatmap.action

import app.passengers3.RailwayAction
import ru.zenvinex.core.main.model.SegmentId
import seating2.AllocationType

data class ChangeAllocationType(
    val segmentId: SegmentId,
    val pendingAllocationType: AllocationType,
) : RailwayAction

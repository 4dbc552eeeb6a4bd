/*
 * RailwayAction carrying a berth count together with an isEnabled flag for one segment.
 */
package app.seatmap.action

import app.passengers3.RailwayAction
import ru.zenvinex.core.main.model.SegmentId

class SetBerthCount(
    val segmentId: SegmentId,
    val count: Int,
    val isEnabled: Boolean,
) : RailwayAction

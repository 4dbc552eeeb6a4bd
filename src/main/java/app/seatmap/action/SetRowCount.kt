/*
 * RailwayAction carrying a row count together with an isEnabled flag for one segment.
 */
package app.seatmap.action

import app.passengers3.RailwayAction
import ru.zenvinex.core.main.model.SegmentId

class SetRowCount(
    val segmentId: SegmentId,
    val count: Int,
    val isEnabled: Boolean
) : RailwayAction

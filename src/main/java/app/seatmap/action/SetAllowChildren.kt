/*
 * RailwayAction carrying a Boolean on whether children are allowed for one segment.
 */
package app.seatmap.action

import app.passengers3.RailwayAction
import ru.zenvinex.core.main.model.SegmentId

class SetAllowChildren(
    val segmentId: SegmentId,
    val value: Boolean
) : RailwayAction

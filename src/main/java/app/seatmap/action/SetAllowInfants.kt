/*
 * RailwayAction carrying a Boolean on whether infants are allowed for one segment.
 */
package app.seatmap.action

import app.passengers3.RailwayAction
import ru.zenvinex.core.main.model.SegmentId

class SetAllowInfants(
    val segmentId: SegmentId,
    val value: Boolean
) : RailwayAction

/*
 * Action carrying a string value for the segment with the given id.
 */
package app.seatmap.action

import app.passengers3.RailwayAction
import ru.zenvinex.core.main.model.SegmentId

class SegmentValue(
    val segmentId: SegmentId,
    val value: String,
) : RailwayAction

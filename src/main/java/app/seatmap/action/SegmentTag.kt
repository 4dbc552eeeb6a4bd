/*
 * Action attaching a string tag to the segment with the given id.
 */
package app.seatmap.action

import app.passengers3.RailwayAction
import ru.zenvinex.core.main.model.SegmentId

class SegmentTag(
    val segmentId: SegmentId,
    val value: String,
) : RailwayAction

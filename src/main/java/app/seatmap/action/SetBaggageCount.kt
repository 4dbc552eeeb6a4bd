/*
 * RailwayAction carrying a baggage count for one segment; the Int is stored as given.
 */
package app.seatmap.action

import app.passengers3.RailwayAction
import ru.zenvinex.core.main.model.SegmentId

class SetBaggageCount(
    val segmentId: SegmentId,
    val count: Int
) : RailwayAction

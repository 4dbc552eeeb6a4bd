/*
 * RailwayAction carrying a note String for one segment, compared by identity.
 */
package app.seatmap.action

import app.passengers3.RailwayAction
import ru.zenvinex.core.main.model.SegmentId

class SetNote(
    val segmentId: SegmentId,
    val value: String
) : RailwayAction

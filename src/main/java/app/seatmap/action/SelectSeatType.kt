/*
 * RailwayAction carrying a CompartmentType for the segment given in its id field.
 */
package app.seatmap.action

import app.passengers3.RailwayAction
import ru.zenvinex.core.main.model.SegmentId
import taltarel.CompartmentType

class SelectSeatType(
    val id: SegmentId,
    val type: CompartmentType
) : RailwayAction

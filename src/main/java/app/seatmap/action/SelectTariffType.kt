/*
 * RailwayAction carrying a PlaceAllocationType for the segment given in its id field.
 */
package app.seatmap.action

import app.passengers3.RailwayAction
import ru.zenvinex.core.main.model.SegmentId
import taltarel.PlaceAllocationType

class SelectTariffType(
    val id: SegmentId,
    val type: PlaceAllocationType
) : RailwayAction

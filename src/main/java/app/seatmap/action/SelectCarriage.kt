/*
 * RailwayAction naming one carriage within a segment; as a data class it is compared by value.
 */
package app.seatmap.action

import app.carriage.CarriageId
import app.passengers3.RailwayAction
import ru.zenvinex.core.main.model.SegmentId

data class SelectCarriage(
    val segmentId: SegmentId,
    val carriageId: CarriageId,
) : RailwayAction

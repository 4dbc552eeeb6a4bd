/*
 * RailwayAction carrying a CarriageType for one segment, compared by value as a data class.
 */
package app.seatmap.action

import app.carriage.CarriageType
import app.passengers3.RailwayAction
import ru.zenvinex.core.main.model.SegmentId

data class SelectCarriageType(
    val segmentId: SegmentId,
    val carriageType: CarriageType,
) : RailwayAction

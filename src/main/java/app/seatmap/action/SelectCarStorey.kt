/*
 * Data class action choosing a storey level for one segment; equality compares both fields.
 */
package app.seatmap.action

import app.carriage.StoreyLevel
import app.passengers3.RailwayAction
import ru.zenvinex.core.main.model.SegmentId

data class SelectCarStorey(
    val segmentId: SegmentId,
    val storey: StoreyLevel,
) : RailwayAction

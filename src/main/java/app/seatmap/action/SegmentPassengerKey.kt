/*
 * Action naming one passenger, by index, within one segment.
 */
package app.seatmap.action

import app.passengers3.RailwayAction
import ru.zenvinex.core.main.model.SegmentId

class SegmentPassengerKey(
    val segmentId: SegmentId,
    val passengerIndex: Int,
) : RailwayAction

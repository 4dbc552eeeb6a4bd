/*
 * RailwayAction carrying an isAttached Boolean for one segment, compared by identity.
 */
package app.seatmap.action

import app.passengers3.RailwayAction
import ru.zenvinex.core.main.model.SegmentId

class SetAttached(
    val segmentId: SegmentId,
    val isAttached: Boolean
) : RailwayAction

/*
 * RailwayAction carrying a contact String for one segment, compared by identity.
 */
package app.seatmap.action

import app.passengers3.RailwayAction
import ru.zenvinex.core.main.model.SegmentId

class SetContact(
    val segmentId: SegmentId,
    val value: String
) : RailwayAction

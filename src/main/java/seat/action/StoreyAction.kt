/*
 * Seat action carrying a storey level for one segment; equality is by reference.
 */
package seat.action

import app.carriage.StoreyLevel
import ru.zenvinex.core.main.model.SegmentId

class StoreyAction(
    val storey: StoreyLevel,
    val segmentId: SegmentId,
) : SeatAction

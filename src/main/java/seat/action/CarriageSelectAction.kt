/*
 * Seat action naming a carriage id within one segment; not a data class.
 */
package seat.action

import app.carriage.CarriageId
import ru.zenvinex.core.main.model.SegmentId

class CarriageSelectAction(
    val carriageId: CarriageId,
    val segmentId: SegmentId,
) : SeatAction

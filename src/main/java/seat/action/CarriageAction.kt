/*
 * Seat action carrying segment id, carriage id, carriage index and a selected flag.
 */
package seat.action

import app.carriage.CarriageId
import ru.zenvinex.core.main.model.SegmentId

class CarriageAction(
    val segmentId: SegmentId,
    val carriageId: CarriageId,
    val carriageIndex: Int,
    val isSelected: Boolean,
) : SeatAction

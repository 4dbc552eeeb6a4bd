/*
 * Wraps a per-segment, per-passenger map of AppliedPlace and exposes it unchanged as seatMap.
 */
package booking.checkout

import ru.zenvinex.core.main.model.PassengerIndex
import ru.zenvinex.core.main.model.SegmentIndex

class SeatMap(
    segmentIndexToSeat: Map<SegmentIndex, Map<PassengerIndex, AppliedPlace>>
) {
    val seatMap = segmentIndexToSeat
}

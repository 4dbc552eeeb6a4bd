package app.convert

import app.booking.seatmap.PickingTarget
import app.booking.seatmap.Segment
import app.search.IntBounds

/**
 * start becomes the segment and end the record; passengerIndex is always 0.
 */
fun IntBounds.toRoute(): PickingTarget {
    return PickingTarget(passengerIndex = 0, segmentId = Segment.SegmentId2(segment = this.start, record = this.end))
}

package app.convert

import app.booking.seatmap.PickingTarget
import app.booking.seatmap.Segment
import app.search.IntBounds

/**
 * start becomes tripId and end becomes legId; segmentIdCode is always 0.
 */
fun IntBounds.toRoute(): PickingTarget {
    return PickingTarget(segmentIdCode = 0, id = Segment.SegmentId2(tripId = this.start, legId = this.end))
}

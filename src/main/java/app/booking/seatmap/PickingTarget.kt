/*
 * Serializable key that pairs a passenger index with a segment id and compares by value.
 */
package app.booking.seatmap

import java.io.Serializable

data class PickingTarget(
    val passengerIndex: Int,
    val segmentId: Segment.SegmentId2,
) : Serializable

/*
 * Groups an itinerary, its passengers and the seat products offered for each segment, keyed by
 * segment id.
 */
package seatmap

import app.booking.seatmap.Passenger2
import app.booking.seatmap.SegmentList
import app.booking.seatmap.SeatProduct
import app.booking.seatmap.Segment

data class SegmentPickInfoSources(
    val itinerary: SegmentList,
    val passengers: List<Passenger2>,
    val availableProductsBySegments: Map<Segment.SegmentId2, List<SeatProduct>>
)

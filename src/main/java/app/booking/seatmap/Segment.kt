/*
 * Serializable segment that holds departure and arrival points, seat pick flags and a nested
 * SegmentId2. Ids are ordered first by record and then by segment.
 */
package app.booking.seatmap

import java.io.Serializable
import ru.zenvinex.core.main.model.SpacetimePoint

class Segment(
    val id: SegmentId2,
    val departure: SpacetimePoint,
    val arrival: SpacetimePoint,
    val seatPickAvailable: Boolean,
    val isFreeSeatsIncluded: Boolean,
) : Serializable {
    data class SegmentId2(val segment: Int, val record: Int) : Serializable, Comparable<SegmentId2> {
        // Orders by record first, then by segment
        override fun compareTo(other: SegmentId2): Int {
            return when {
                segment == other.segment && record == other.record -> 0
                // For example, (segment=2, record=1) compared with (segment=1, record=2) has the
                // lower record, so the result is -1. With records equal, segment 3 against segment
                // 1 gives 1.
                record >= other.record && (segment >= other.segment || record != other.record) -> 1
                else -> -1
            }
        }

        override fun toString() = "Id(segment=$segment, record=$record)"
    }
}

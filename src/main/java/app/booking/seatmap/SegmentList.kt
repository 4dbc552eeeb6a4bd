/*
 * Iterable view over segments that carries a station map keyed by string and finds a segment by
 * id.
 */
package app.booking.seatmap

import ru.zenvinex.core.main.model.TransportStation

class SegmentList(
    private val segments: List<Segment>,
    val transportStations: Map<String, TransportStation>,
): Iterable<Segment> {
    fun findSegment(id: Segment.SegmentId2): Segment {
        // Throws NoSuchElementException when no segment matches; if several match, the first in
        // list order wins.
        return segments.first { id == it.id }
    }

    override fun iterator(): Iterator<Segment> {
        return segments.iterator()
    }
}

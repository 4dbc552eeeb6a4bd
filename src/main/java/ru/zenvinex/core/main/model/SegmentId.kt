/*
 * Identifies a segment by record index and segment index, with a packed Int form and an ordering
 * on the pair.
 */
package ru.zenvinex.core.main.model

import java.io.Serializable

data class SegmentId(
    val recordIndex: RecordIndex,
    val segmentIndex: SegmentIndex
) : Serializable, Comparable<SegmentId> {

    private fun sameRecord(other: SegmentId) = recordIndex == other.recordIndex

    private fun sameSegment(other: SegmentId) = segmentIndex == other.segmentIndex

    /**
     * Record 3, segment 2 packs to 32.
     */
    fun asInt(): Int {
        return recordIndex.value * 10 + segmentIndex.value
    }

    override fun compareTo(other: SegmentId): Int {
        return when {
            sameSegment(other) && sameRecord(other) -> 0
            // This is reached only when the pair differs. It gives 1 for a later record, or for
            // the same record with a later segment. For example, (2,5) against (1,9) gives 1,
            // while (1,3) against (1,4) gives -1.
            recordIndex >= other.recordIndex && (segmentIndex >= other.segmentIndex || !sameRecord(other)) -> 1
            else -> -1
        }
    }
}

/*
 * Adapter item for one segment's bedding state; identity and content both rest on the state and
 * segment id.
 */
package railway.item.parameterized

import railway.item.BeddingState
import railway.item.SegmentAdapterItem
import ru.zenvinex.core.main.model.SegmentId
import adapter.DiffItem

class BeddingItem(
    val state: BeddingState,
    val segmentId: SegmentId
) : SegmentAdapterItem(segmentId, 860) {

    /**
     * Reuses equals, so a change in either state or segmentId counts as changed content; an item
     * of another type never matches.
     */
    override fun isSameContentAs(other: DiffItem): Boolean {
        return this == other
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BeddingItem) return false

        if (state != other.state) return false
        if (segmentId != other.segmentId) return false

        return true
    }

    /**
     * Hash mixes the same two fields as equals, state first, using the multiplier 31.
     */
    override fun hashCode(): Int {
        var result = state.hashCode()
        result = 31 * result + segmentId.hashCode()
        return result
    }

    override fun toString(): String {
        return "BeddingForByDemandRailwayAdapterItem(state=$state, segmentId=$segmentId)"
    }
}

/*
 * Describes one list row for a segment that carries the allocation type not currently selected,
 * registered with the base item under ITEM_TYPE. isSameContentAs reuses equals, so a change in
 * either segmentId or notSelectedAllocationType counts as changed content.
 */
package seats

import adapter.DiffItem
import railway.item.SegmentAdapterItem
import ru.zenvinex.core.main.model.SegmentId
import seating2.AllocationType

class AllocationTypeSwitcherAdapterItem(
    val segmentId: SegmentId,
    val notSelectedAllocationType: AllocationType,
)
    : SegmentAdapterItem(segmentId, ITEM_TYPE) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AllocationTypeSwitcherAdapterItem) return false

        if (segmentId != other.segmentId) return false
        if (notSelectedAllocationType != other.notSelectedAllocationType) return false

        return true
    }


    /**
     * Must stay in step with equals: both fields feed the hash, as 31 * hash(segmentId) +
     * hash(notSelectedAllocationType).
     */
    override fun hashCode(): Int {
        var result = segmentId.hashCode()
        result = 31 * result + notSelectedAllocationType.hashCode()
        return result
    }

    override fun toString(): String {
        return "AllocationTypeSwitcherAdapterItem(segmentId=$segmentId, notSelectedAllocationType=$notSelectedAllocationType)"
    }

    override fun isSameContentAs(other: DiffItem): Boolean = this == other

    companion object {
        const val ITEM_TYPE = 600
    }
}

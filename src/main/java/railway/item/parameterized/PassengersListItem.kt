/*
 * Adapter item that holds one segment's list of nested diff items.
 */
package railway.item.parameterized

import adapter.DiffItem
import railway.item.SegmentAdapterItem
import ru.zenvinex.core.main.model.SegmentId

class PassengersListItem(
    val segmentId: SegmentId,
    val items: List<DiffItem>
) : SegmentAdapterItem(segmentId, 810) {

    /**
     * Only the nested items are compared here; segmentId is left out, so two lists with equal
     * items count as the same content even if their segments differ.
     */
    override fun isSameContentAs(other: DiffItem): Boolean {
        return if (other is PassengersListItem) items == other.items else false
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PassengersListItem) return false

        if (segmentId != other.segmentId) return false
        if (items != other.items) return false

        return true
    }

    /**
     * Hash combines segmentId and items, the same fields as equals.
     */
    override fun hashCode(): Int {
        var result = segmentId.hashCode()
        result = 31 * result + items.hashCode()
        return result
    }

    override fun toString(): String {
        return "PassengersParamsListAdapterItem(segmentId=$segmentId, items=$items)"
    }
}

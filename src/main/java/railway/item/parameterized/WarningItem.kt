/*
 * Adapter item for one segment's warning, driven by a single isAllowed flag. Identity, content and
 * hash all depend on the segment id and that flag.
 */
package railway.item.parameterized

import adapter.DiffItem
import railway.item.SegmentAdapterItem
import ru.zenvinex.core.main.model.SegmentId

class WarningItem(
    val segmentId: SegmentId,
    val isAllowed: Boolean
) : SegmentAdapterItem(segmentId, 800) {

    /**
     * Delegates to equals, so flipping isAllowed or changing segmentId marks the content as
     * changed, and another item type never matches.
     */
    override fun isSameContentAs(other: DiffItem): Boolean {
        return if (other is WarningItem) this == other else false
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WarningItem) return false

        if (segmentId != other.segmentId) return false
        if (isAllowed != other.isAllowed) return false

        return true
    }

    /**
     * Hash combines segmentId, then isAllowed, with multiplier 31, matching the fields equals
     * checks.
     */
    override fun hashCode(): Int {
        var result = segmentId.hashCode()
        result = 31 * result + isAllowed.hashCode()
        return result
    }

    override fun toString(): String {
        return "ParameterizedWarningBriroLixAdapterItem(segmentId=$segmentId, isAllowed=$isAllowed)"
    }
}

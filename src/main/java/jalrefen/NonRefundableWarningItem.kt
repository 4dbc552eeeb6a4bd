/*
 * Warning card item for one segment with fixed index 910 passed to its base.
 */
package jalrefen

import adapter.DiffItem
import ru.zenvinex.core.main.model.SegmentId

/**
 * Предупреждение о невозвратности сегменте.
 */
data class NonRefundableWarningItem(private val segmentId: SegmentId) :
    WarningCardAdapterItem(segmentId, 910) {
    /**
     * Equal content means the same segmentId only.
     */
    override fun isSameContentAs(other: DiffItem): Boolean = this == other

    override fun toString(): String = "NonRefundableWarningCardAdapterItem(segmentId=$segmentId)"
}

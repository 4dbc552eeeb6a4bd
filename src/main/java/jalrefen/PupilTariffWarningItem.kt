/*
 * Warning card item for one segment with fixed index 920.
 */
package jalrefen

import adapter.DiffItem
import ru.zenvinex.core.main.model.SegmentId

/**
 * Предупреждение о тарифе для школьников.
 */
data class PupilTariffWarningItem(private val segmentId: SegmentId) :
    WarningCardAdapterItem(segmentId, 920) {
    /**
     * Content matches whenever segmentId matches, the only property.
     */
    override fun isSameContentAs(other: DiffItem): Boolean = this == other

    override fun toString(): String = "PupilTariffWarningCardAdapterItem(segmentId=$segmentId)"
}

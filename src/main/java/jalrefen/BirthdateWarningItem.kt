/*
 * Warning card item for one segment, passing fixed index 930 to its base.
 */
package jalrefen

import adapter.DiffItem
import ru.zenvinex.core.main.model.SegmentId

/**
 * Предупреждение о тарифе для сопровождения.
 */
data class BirthdateWarningItem(private val segmentId: SegmentId) :
    WarningCardAdapterItem(segmentId, 930) {
    /**
     * Data-class equality compares only segmentId.
     */
    override fun isSameContentAs(other: DiffItem): Boolean = this == other

    override fun toString(): String = "BirthdateAccompanyingTariffWarningCardAdapterItem(segmentId=$segmentId)"
}

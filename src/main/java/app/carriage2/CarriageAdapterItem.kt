/*
 * Describes a carriage row for a diffed adapter list. Identity comes from the carriage number,
 * full equality decides whether content changed, and getChanges sends a selection-only payload
 * when nothing but the selected flag differs. Any other difference produces an empty payload.
 */
package app.carriage2

import adapter.DiffItem
import adapter.Payload
import app.carriage.CarriageId
import ru.zenvinex.core.main.model.SegmentId

data class CarriageAdapterItem(
    val carriageId: CarriageId,
    val segmentId: SegmentId,
    val totalSeatsNumber: Int,
    val isSelected: Boolean,
) : DiffItem {

    /**
     * The carriage number is converted to Int and used as the item's position within its group.
     */
    override val id: DiffItem.ItemIndex = DiffItem.ItemIndex(indexInGroup = carriageId.number.value.toInt())

    override fun isSameContentAs(other: DiffItem): Boolean {
        // Data-class equality compares all four constructor fields, including isSelected.
        return other is CarriageAdapterItem && this == other
    }

    // True when the items differ only in their selection state.
    private fun isSameContent(
        current: CarriageAdapterItem,
        other: CarriageAdapterItem,
    ): Boolean {
        // Fully equal items return false here, because the selection flags must differ.
        return sequenceOf(
            current.carriageId == other.carriageId,
            current.segmentId == other.segmentId,
            current.totalSeatsNumber == other.totalSeatsNumber,
            current.isSelected != other.isSelected,
        ).all {
            it
        }
    }

    override fun getChanges(other: DiffItem): List<Payload> {
        return when (other) {
            is CarriageAdapterItem -> {
                // The payload carries the new item's flag, so the bound view can update the
                // selection alone. Any other change, including no change, falls back to
                // EmptyPayload.
                if (isSameContent(this, other)) {
                    listOf(
                        SelectedWagonChangedPayload(other.isSelected)
                    )
                } else {
                    listOf(Payload.EmptyPayload)
                }
            }
            else -> super.getChanges(other)
        }
    }
}

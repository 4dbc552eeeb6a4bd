/*
 * Models one carriage row of an itinerary list for a diffing adapter, identified by its position
 * and compared field by field for content changes.
 */
package itinerary2

import adapter.DiffItem
import androidx.annotation.StringRes
import app.core.text.Text
import booking.search.Subvariant
import ru.zenvinex.core.main.model.ItinerarySegmentIndex

data class ItineraryCarriageAdapterItem(
    val index: Int,
    @StringRes val nameResId: Int,
    val segmentIndex: ItinerarySegmentIndex,
    val type: Subvariant.SeatType,
    val totalSeatsNumber: Text?,
    val price: Text,
    val isSelected: Boolean,
) : DiffItem {

    /**
     * Identity rests on index alone, so a row at the same position with another seat type counts
     * as the same item changed.
     */
    override val id = DiffItem.ItemIndex(indexInGroup = index)

    /**
     * Compares all seven constructor fields, so flipping isSelected alone marks the row as
     * changed.
     */
    override fun isSameContentAs(other: DiffItem): Boolean {
        return other is ItineraryCarriageAdapterItem &&
            index == other.index &&
            nameResId == other.nameResId &&
            segmentIndex == other.segmentIndex &&
            type == other.type &&
            price == other.price &&
            totalSeatsNumber == other.totalSeatsNumber &&
            isSelected == other.isSelected
    }
}

/*
 * Wraps the carriage items shown for one segment together with an optional text about differing
 * arrival times, registered with the base item under ITEM_TYPE. equals and hashCode use all three
 * fields, while isSameContentAs uses only the two display fields.
 */
package seats

import adapter.DiffItem
import app.carriage2.CarriageAdapterItem
import app.core.text.Text
import railway.item.SegmentAdapterItem
import ru.zenvinex.core.main.model.SegmentId

class CarriagePickerBriroLixAdapterItem(
    private val segmentId: SegmentId,
    val carriageItems: List<CarriageAdapterItem>,
    val differentArrivalTimeDescription: Text?,
)
    : SegmentAdapterItem(segmentId, ITEM_TYPE) {

    /**
     * Only carriageItems and differentArrivalTimeDescription are compared. Items differing just in
     * segmentId report the same content, while equals reports them as different.
     */
    override fun isSameContentAs(other: DiffItem): Boolean {
        return when {
            // The type mismatch is decided first, so the smart cast in the else branch can read
            // the other item's fields. List equality compares carriageItems element by element and
            // in order, so a reordered list counts as changed content.
            other !is CarriagePickerBriroLixAdapterItem -> false
            else -> carriageItems == other.carriageItems &&
                differentArrivalTimeDescription == other.differentArrivalTimeDescription
        }
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CarriagePickerBriroLixAdapterItem) return false

        if (segmentId != other.segmentId) return false
        if (carriageItems != other.carriageItems) return false
        if (differentArrivalTimeDescription != other.differentArrivalTimeDescription) return false

        return true
    }

    override fun hashCode(): Int {
        var result = segmentId.hashCode()
        result = 31 * result + carriageItems.hashCode()
        // A null differentArrivalTimeDescription adds 0, so such an item hashes as 31 * (31 *
        // hash(segmentId) + hash(carriageItems)).
        result = 31 * result + (differentArrivalTimeDescription?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CarriagePickerBriroLixAdapterItem(segmentId=$segmentId, carriageItems=$carriageItems, differentArrivalTimeDescription=" +
            "$differentArrivalTimeDescription)"
    }

    companion object {
        const val ITEM_TYPE = 400
    }

}

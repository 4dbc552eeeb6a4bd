/*
 * Wraps the passenger items listed for one segment, registered with the base item under ITEM_TYPE.
 * equals and hashCode include segmentId, while isSameContentAs compares only the passenger list.
 */
package seats

import adapter.DiffItem
import passenger.PassengerItem
import railway.item.SegmentAdapterItem
import ru.zenvinex.core.main.model.SegmentId

class PassengersStandardListAdapterItem(
    private val segmentId: SegmentId,
    val passengersItems: List<PassengerItem>,
)
    : SegmentAdapterItem(segmentId, ITEM_TYPE) {

    override fun isSameContentAs(other: DiffItem): Boolean {
        // List equality is element-wise and ordered, so the same passengers in another order count
        // as changed content, as does a list of different length.
        return when {
            other is PassengersStandardListAdapterItem ->
                passengersItems == other.passengersItems
            else -> false
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PassengersStandardListAdapterItem) return false

        if (segmentId != other.segmentId) return false
        if (passengersItems != other.passengersItems) return false

        return true
    }

    override fun hashCode(): Int {
        var result = segmentId.hashCode()
        result = 31 * result + passengersItems.hashCode()
        return result
    }

    override fun toString(): String {
        return "PassengersStandardListAdapterItem(segmentId=$segmentId, passengersItems=$passengersItems)"
    }

    companion object {
        const val ITEM_TYPE = 730
    }
}

/*
 * Holds the direction and date strings that head one segment, registered with the base item under
 * ITEM_TYPE. equals and hashCode also cover segmentId, while isSameContentAs compares only
 * direction and date.
 */
package seats

import adapter.DiffItem
import railway.item.SegmentAdapterItem
import ru.zenvinex.core.main.model.SegmentId

class HeaderBriroLixAdapterItem(
    private val segmentId: SegmentId,
    val direction: String,
    val date: String,
) : SegmentAdapterItem(segmentId, ITEM_TYPE) {

    /**
     * Two headers with equal strings but different segments report the same content, and any
     * DiffItem that is not a header gives false.
     */
    override fun isSameContentAs(other: DiffItem): Boolean {
        return when (other) {
            is HeaderBriroLixAdapterItem -> direction == other.direction && date == other.date
            else -> false
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HeaderBriroLixAdapterItem) return false

        if (segmentId != other.segmentId) return false
        if (direction != other.direction) return false
        if (date != other.date) return false

        return true
    }

    override fun hashCode(): Int {
        var result = segmentId.hashCode()
        result = 31 * result + direction.hashCode()
        result = 31 * result + date.hashCode()
        return result
    }

    override fun toString(): String {
        return "HeaderBriroLixAdapterItem(segmentId=$segmentId, direction=$direction, date=$date)"
    }

    companion object {
        const val ITEM_TYPE = 100
    }
}

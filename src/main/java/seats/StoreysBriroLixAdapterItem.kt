/*
 * Holds the selected storey level for one segment, registered with the base item under ITEM_TYPE.
 * equals and hashCode use both segmentId and selectedStorey, while isSameContentAs compares only
 * selectedStorey.
 */
package seats

import adapter.DiffItem
import app.carriage.StoreyLevel
import railway.item.SegmentAdapterItem
import ru.zenvinex.core.main.model.SegmentId

class StoreysBriroLixAdapterItem(
    val segmentId: SegmentId,
    val selectedStorey: StoreyLevel,
)
    : SegmentAdapterItem(segmentId, ITEM_TYPE) {

    override fun isSameContentAs(other: DiffItem): Boolean {
        // A change of selectedStorey is the only change reported as new content, so items for
        // different segments with the same storey count as the same content.
        return when {
            other !is StoreysBriroLixAdapterItem -> false
            else -> selectedStorey == other.selectedStorey
        }
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StoreysBriroLixAdapterItem) return false

        if (segmentId != other.segmentId) return false
        if (selectedStorey != other.selectedStorey) return false

        return true
    }

    override fun hashCode(): Int {
        var result = segmentId.hashCode()
        result = 31 * result + selectedStorey.hashCode()
        return result
    }

    override fun toString(): String {
        return "StoreysBriroLixAdapterItem(segmentId=$segmentId, selectedStorey=$selectedStorey)"
    }

    companion object {
        const val ITEM_TYPE = 300
    }
}

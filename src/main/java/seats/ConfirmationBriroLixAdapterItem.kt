/*
 * Carries the price description, an optional condition text and the save button's enabled flag for
 * one segment, registered with the base item under ITEM_TYPE. isSameContentAs delegates to equals,
 * so a difference in any of the four fields, segmentId included, counts as changed content.
 */
package seats

import adapter.DiffItem
import app.core.text.Text
import railway.item.SegmentAdapterItem
import ru.zenvinex.core.main.model.SegmentId

class ConfirmationBriroLixAdapterItem(
    private val segmentId: SegmentId,
    val priceDescriptionText: Text,
    val conditionText: Text?,
    val isSaveButtonEnabled: Boolean,
)
    : SegmentAdapterItem(segmentId, ITEM_TYPE) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConfirmationBriroLixAdapterItem) return false

        if (segmentId != other.segmentId) return false
        if (priceDescriptionText != other.priceDescriptionText) return false
        if (conditionText != other.conditionText) return false
        if (isSaveButtonEnabled != other.isSaveButtonEnabled) return false

        return true
    }

    override fun hashCode(): Int {
        var result = segmentId.hashCode()
        result = 31 * result + priceDescriptionText.hashCode()
        // A null conditionText adds 0. isSaveButtonEnabled hashes through Boolean.hashCode, which
        // gives 1231 for true and 1237 for false, so toggling the button alone changes the hash.
        result = 31 * result + (conditionText?.hashCode() ?: 0)
        result = 31 * result + isSaveButtonEnabled.hashCode()
        return result
    }

    override fun toString(): String {
        return "ConfirmationBriroLixAdapterItem(segmentId=$segmentId, priceDescriptionText=$priceDescriptionText, conditionText=$conditionText, " +
            "isSaveButtonEnabled=$isSaveButtonEnabled)"
    }

    override fun isSameContentAs(other: DiffItem): Boolean = this == other

    companion object {
        const val ITEM_TYPE = 1000
    }
}

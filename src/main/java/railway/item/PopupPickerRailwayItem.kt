/*
 * List item for a picker popup in one segment. Its id depends only on the segment and on a code
 * fixed by the picker type, while equality compares every field. As a result, a change to the
 * title, the selected text or the enabled flag keeps the id but counts as changed content.
 */
package railway.item

import adapter.DiffItem
import ru.zenvinex.core.main.model.SegmentId
import app.core.text.Text

class PopupPickerRailwayItem(
    val title: Text,
    val selectedText: Text,
    val segmentId: SegmentId,
    val type: PopupPickerType,
    val isSelectorPopupEnabled: Boolean,
) : SegmentAdapterItem(segmentId, toPopupCode(type)) {

    /**
     * Full equals is used here; since equals also compares segmentId and type, equal content
     * implies an equal id pair.
     */
    override fun isSameContentAs(other: DiffItem): Boolean = this == other

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PopupPickerRailwayItem) {
            return false
        }

        if (title != other.title) {
            return false
        }
        if (selectedText != other.selectedText) {
            return false
        }
        if (segmentId != other.segmentId) {
            return false
        }
        if (type != other.type) {
            return false
        }
        if (isSelectorPopupEnabled != other.isSelectorPopupEnabled) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + selectedText.hashCode()
        result = 31 * result + segmentId.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + isSelectorPopupEnabled.hashCode()
        return result
    }

    override fun toString(): String {
        return "PopupPickerRailwayAdapterItem(" +
                "title=$title, " +
                "selectedText=$selectedText, " +
                "segmentId=$segmentId, " +
                "type=$type, " +
                "isSelectorPopupEnabled=$isSelectorPopupEnabled" +
                ")"
    }
}

// Index of the item within its segment's group.
private fun toPopupCode(type: PopupPickerType): Int = when (type) {
    // The codes here, in toPlacesCode and in toSwitcherCode are all distinct, so no two item types
    // in one segment get the same index pair. A new type needs a code that none of the three uses.
    PopupPickerType.CARRIAGE_TYPE_PICKER_POPUP -> 200
    PopupPickerType.COMPARTMENT_TYPE_PICKER_POPUP -> 831
    PopupPickerType.ALLOCATION_TYPE_ON_PARAMS_SCREEN_PICKER_POPUP -> 840
}

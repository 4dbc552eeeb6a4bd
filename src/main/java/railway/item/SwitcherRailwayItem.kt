/*
 * List item for an on/off switcher in one segment. The id is the segment plus a code chosen by
 * switcher type, and equals compares title, selection, segment and type. Flipping isSelected
 * therefore keeps the id but counts as changed content.
 */
package railway.item

import adapter.DiffItem
import ru.zenvinex.core.main.model.SegmentId
import app.core.text.Text

class SwitcherRailwayItem(
    val title: Text,
    val isSelected: Boolean,
    val segmentId: SegmentId,
    val type: SwitcherType,
) : SegmentAdapterItem(segmentId, toSwitcherCode(type)) {

    override fun isSameContentAs(other: DiffItem): Boolean = this == other

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SwitcherRailwayItem) {
            return false
        }

        if (title != other.title) {
            return false
        }
        if (isSelected != other.isSelected) {
            return false
        }
        if (segmentId != other.segmentId) {
            return false
        }
        if (type != other.type) {
            return false
        }

        return true
    }

    /**
     * Hashes the same four fields that equals uses, so items that are equal by equals also share a
     * hash.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + isSelected.hashCode()
        result = 31 * result + segmentId.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "SwitcherRailwayAdapterItem(" +
                "title=$title, " +
                "isSelected=$isSelected, " +
                "segmentId=$segmentId, " +
                "type=$type" +
                ")"
    }
}

// Index of the item within its segment's group.
private fun toSwitcherCode(type: SwitcherType): Int = when (type) {
    // These codes must stay distinct from the popup and stepper codes to keep index pairs unique
    // within a segment.
    SwitcherType.SINGLE_COMPARTMENT -> 830
    SwitcherType.SINGLE_SEDENTARY -> 850
}

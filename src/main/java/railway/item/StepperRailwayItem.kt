/*
 * List item for a place-count stepper in one segment, holding the current value, its maximum and
 * an enabled flag. Its id pairs the segment with a code fixed by the counter type, so the id does
 * not change when value or maxValue change. equals and hashCode cover all six fields, so any such
 * change counts as new content.
 */
package railway.item

import adapter.DiffItem
import ru.zenvinex.core.main.model.SegmentId
import app.core.text.Text

class StepperRailwayItem(
    val title: Text,
    val value: Int,
    val segmentId: SegmentId,
    val isEnabled: Boolean,
    val maxValue: Int,
    val type: PlacesCountType,
) : SegmentAdapterItem(segmentId, toPlacesCode(type)) {

    /**
     * For example, a value going from 1 to 2 with the same type keeps the id but fails this check,
     * which marks the row as changed.
     */
    override fun isSameContentAs(other: DiffItem): Boolean = this == other

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is StepperRailwayItem) {
            return false
        }

        if (title != other.title) {
            return false
        }
        if (value != other.value) {
            return false
        }
        if (segmentId != other.segmentId) {
            return false
        }
        if (isEnabled != other.isEnabled) {
            return false
        }
        if (maxValue != other.maxValue) {
            return false
        }
        if (type != other.type) {
            return false
        }

        return true
    }

    /**
     * Combines the same fields that equals compares, in the same order, using the 31 multiplier,
     * so items that are equal by equals also hash equally.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + value.hashCode()
        result = 31 * result + segmentId.hashCode()
        result = 31 * result + isEnabled.hashCode()
        result = 31 * result + maxValue.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "StepperRailwayAdapterItem(" +
                "title=$title, " +
                "value=$value, " +
                "segmentId=$segmentId, " +
                "isEnabled=$isEnabled, " +
                "maxValue=$maxValue, " +
                "type=$type" +
                ")"
    }
}

// Index of the item within its segment's group.
private fun toPlacesCode(type: PlacesCountType): Int = when (type) {
    PlacesCountType.COMPARTMENT_LOWER_PLACES_COUNT -> 833
    PlacesCountType.COMPARTMENT_UPPER_PLACES_COUNT -> 832
    PlacesCountType.RESERVED_SEATS_LOWER_PLACES_COUNT -> 842
    PlacesCountType.RESERVED_SEATS_UPPER_PLACES_COUNT -> 841
    PlacesCountType.SEDENTARY_AISLE_PLACES_COUNT -> 852
    PlacesCountType.SEDENTARY_WINDOW_PLACES_COUNT -> 851
}

/*
 * Adapter item holding a lower and an upper bound for one segment. getChanges reports only the
 * bounds that differ, as typed payloads, so a bound that stays the same is left out of the update.
 * Equality, hash and content checks use all three fields.
 */
package railway.item.parameterized

import adapter.DiffItem
import adapter.Payload
import railway.item.SegmentAdapterItem
import ru.zenvinex.core.main.model.SegmentId

/**
 * Элемент параметра с нижней и верхней границами диапазона.
 */
class RangeItem(
    val segmentId: SegmentId,
    val lowerLimitValue: Int,
    val upperLimitValue: Int,
) : SegmentAdapterItem(segmentId, 820) {

    /**
     * Payloads always carry the values of other, the item being compared to. For example, this
     * item holds 1..4 and other holds 2..4, so the result is a single LowerLimitItem(2).
     */
    override fun getChanges(other: DiffItem): List<Payload> {
        // For a non-range item, the base class decides.
        if (other !is RangeItem) return super.getChanges(other)

        // Both bounds changed gives two payloads, lower first. Equal bounds fall through to a
        // single EmptyPayload, never an empty list. segmentId plays no part.
        return when {
            lowerLimitValue != other.lowerLimitValue && upperLimitValue != other.upperLimitValue -> {
                listOf(LowerLimitItem(other.lowerLimitValue), UpperLimitItem(other.upperLimitValue))
            }
            lowerLimitValue != other.lowerLimitValue -> {
                listOf(LowerLimitItem(other.lowerLimitValue))
            }
            upperLimitValue != other.upperLimitValue -> {
                listOf(UpperLimitItem(other.upperLimitValue))
            }
            else -> listOf(Payload.EmptyPayload)
        }
    }

    /**
     * Full equality, segmentId included, decides content sameness.
     */
    override fun isSameContentAs(other: DiffItem): Boolean {
        return if (other is RangeItem) this == other else false
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RangeItem) return false

        if (segmentId != other.segmentId) return false
        if (lowerLimitValue != other.lowerLimitValue) return false
        if (upperLimitValue != other.upperLimitValue) return false

        return true
    }

    override fun hashCode(): Int {
        var result = segmentId.hashCode()
        result = 31 * result + lowerLimitValue.hashCode()
        result = 31 * result + upperLimitValue.hashCode()
        return result
    }

    override fun toString(): String {
        return "ParameterizedRangesBriroLixAdapterItem(segmentId=$segmentId, lowerLimitValue=$lowerLimitValue, upperLimitValue=$upperLimitValue)"
    }
}

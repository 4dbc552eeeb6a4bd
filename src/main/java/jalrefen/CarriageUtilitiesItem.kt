/*
 * Segment adapter item, index 700, holding utility icons with tooltips and a flag for buying
 * without placing on a seat.
 */
package jalrefen

import adapter.DiffItem
import app.calrenia.IconWithTooltip
import ru.zenvinex.core.main.model.SegmentId

data class CarriageUtilitiesItem(
    private val segmentId: SegmentId,
    val utilities: List<IconWithTooltip>,
    val isBuyWithoutPlacingOnSeatAvailable: Boolean
) : railway.item.SegmentAdapterItem(segmentId, 700) {

    /**
     * Content equality covers segmentId, every utilities element and the flag.
     */
    override fun isSameContentAs(other: DiffItem): Boolean = this == other

    override fun toString(): String =
        "CarriageUtilitiesBriroLixAdapterItem(segmentId=$segmentId, utilities=$utilities, " +
            "isBuyWithoutPlacingOnSeatAvailable=$isBuyWithoutPlacingOnSeatAvailable)"

}

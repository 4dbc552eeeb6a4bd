/*
 * Seat picker item for one carriage storey within a segment, with index 710. isSameContentAs
 * compares the seat sets and identity fields, while getChanges uses isSameLayout to choose between
 * a SeatsPickerItemHolder payload and EmptyPayload.
 */
package jalrefen

import adapter.DiffItem
import adapter.Payload
import app.carriage.CarriageId
import app.carriage.StoreyLevel
import ru.zenvinex.core.main.model.SegmentId

data class SeatsPickerItem(
    val availableSeats: Set<String>,
    val selectedSeats: Set<String>,
    val extraPurchasedSeats: Set<String>,
    val svgMap: String?,
    val seatsUrl: String,
    val segmentId: SegmentId,
    private val carriageId: CarriageId,
    private val storey: StoreyLevel
) : railway.item.SegmentAdapterItem(segmentId, 710) {
    /**
     * Layout ignores the seat sets and seatsUrl; a null svgMap equals another null.
     */
    private fun isSameLayout(old: SeatsPickerItem, new: SeatsPickerItem): Boolean =
        old.segmentId == new.segmentId && old.carriageId == new.carriageId &&
                old.storey == new.storey && old.svgMap == new.svgMap

    /**
     * Example: only selectedSeats differs, so the single payload is a holder wrapping other, the
     * newer item.
     */
    override fun getChanges(other: DiffItem): List<Payload> =
        if (other is SeatsPickerItem) listOf(
            if (isSameLayout(this, other)) SeatsPickerItemHolder(other) else Payload.EmptyPayload,
        ) else super.getChanges(other)

    /**
     * Every comparison is evaluated before all runs; svgMap and seatsUrl are left out, so a
     * changed map alone still counts as same content.
     */
    override fun isSameContentAs(other: DiffItem): Boolean = other is SeatsPickerItem &&
            listOf(
                segmentId == other.segmentId,
                availableSeats == other.availableSeats,
                extraPurchasedSeats == other.extraPurchasedSeats,
                selectedSeats == other.selectedSeats,
                carriageId == other.carriageId,
                storey == other.storey
            ).all { it }

    override fun toString(): String =
        "SeatsPickerBriroLixAdapterItem(availableSeats=$availableSeats, selectedSeats=$selectedSeats, " +
            "extraPurchasedSeats=$extraPurchasedSeats, svgMap=$svgMap, seatsUrl=$seatsUrl, segmentId=$segmentId, " +
            "carriageId=$carriageId, storey=$storey)"
}

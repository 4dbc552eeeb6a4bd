/*
 * Carries one passenger's tariff selection row for a segment, flagging free child tariff and host
 * attachment.
 */
package zalnotro

import adapter.DiffItem
import app.passenger.tariff.Tariff
import ru.zenvinex.core.main.model.PassengerIndex
import ru.zenvinex.core.main.model.SegmentId

data class PassengerParamsSelectionAdapterItem(
    override val id: DiffItem.ItemIndex,
    val segmentId: SegmentId,
    val passengerIndex: PassengerIndex,
    val nameAndLastName: String,
    val middleName: String?,
    val tariff: Tariff,
    val isFreeChildTariffAllowed: Boolean,
    val isAttachingToHostAvailable: Boolean,
) : DiffItem {
    /**
     * Uses data-class equality, so any differing field, id included, counts as changed content.
     */
    override fun isSameContentAs(other: DiffItem): Boolean = this == other
}

/*
 * Holds the display state of one passenger row that has a place and a tariff, with optional
 * bedding and non-refundable options, compared by full value equality.
 */
package passenger

import adapter.DiffItem
import app.carriage.CarriageId
import app.core.text.Text
import app.passenger.tariff.Tariff
import railway.item.BeddingState
import railway.item.DiscountState as NonRefundableState
import ru.zenvinex.core.main.model.PassengerIndex
import ru.zenvinex.core.main.model.SegmentId

data class PassengerStandardAdapterItem(
        override val id: DiffItem.ItemIndex,
        override val groupColorRes: Int,
        val segmentId: SegmentId,
        val carriageId: CarriageId,
        val passengerIndex: PassengerIndex,
        val nameAndLastName: String,
        val middleName: String?,
        val isSelected: Boolean,
        val placeNumberText: Text,
        val placeTypeText: Text?,
        val tariff: Tariff,
        val isAttachingToHostAvailable: Boolean,
        val isFreeChildTariffAllowed: Boolean,
        val isTariffSelectorEditable: Boolean,
        val beddingViewState: BeddingState?,
        val nonRefundableViewState: NonRefundableState?
): PassengerItem {

    /**
     * Data class equality compares every constructor property, id and groupColorRes included, so
     * any changed field, such as isSelected, counts as changed content.
     */
    override fun isSameContentAs(other: DiffItem): Boolean =
            this == other
}

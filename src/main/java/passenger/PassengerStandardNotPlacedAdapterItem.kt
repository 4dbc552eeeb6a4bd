/*
 * Describes a passenger row without place or tariff data, carrying only name, selection and
 * child-tariff flags.
 */
package passenger

import adapter.DiffItem
import ru.zenvinex.core.main.model.PassengerIndex
import ru.zenvinex.core.main.model.SegmentId

data class PassengerStandardNotPlacedAdapterItem(
        override val id: DiffItem.ItemIndex,
        override val groupColorRes: Int,
        val segmentId: SegmentId,
        val passengerIndex: PassengerIndex,
        val nameAndLastName: String,
        val middleName: String?,
        val isCardSelected: Boolean,
        val isFreeChildTariffAllowed: Boolean,
        val isAttachingToHostAvailable: Boolean
) : PassengerItem {

    /**
     * True only when other is the same class with equal values in all nine properties.
     */
    override fun isSameContentAs(other: DiffItem): Boolean =
            this == other
}

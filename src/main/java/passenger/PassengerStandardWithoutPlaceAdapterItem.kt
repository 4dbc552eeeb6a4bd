/*
 * Describes a passenger row with no place of its own, showing a tariff title and description and a
 * host passenger's name.
 */
package passenger

import adapter.DiffItem
import app.core.text.Text
import ru.zenvinex.core.main.model.PassengerIndex
import ru.zenvinex.core.main.model.SegmentId

data class PassengerStandardWithoutPlaceAdapterItem(
        override val id: DiffItem.ItemIndex,
        override val groupColorRes: Int,
        val segmentId: SegmentId,
        val passengerIndex: PassengerIndex,
        val nameAndLastName: String,
        val middleName: String?,
        val isCardSelected: Boolean,
        val tariffDescription: Text,
        val tariffTitle: Text,
        val hostPassengerName: String,
        val isHostSelectorEditable: Boolean,
        val isFreeChildTariffAllowed: Boolean
) : PassengerItem {

    /**
     * Any difference in the twelve properties, including hostPassengerName or
     * isHostSelectorEditable, makes the content differ.
     */
    override fun isSameContentAs(other: DiffItem): Boolean =
            this == other

}

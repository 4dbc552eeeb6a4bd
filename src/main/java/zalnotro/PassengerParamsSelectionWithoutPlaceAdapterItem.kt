/*
 * Carries one passenger's tariff selection row for a segment, with the host passenger's name and
 * whether the host selector is editable.
 */
package zalnotro

import adapter.DiffItem
import app.passenger.tariff.Tariff
import ru.zenvinex.core.main.model.PassengerIndex
import ru.zenvinex.core.main.model.SegmentId

data class PassengerParamsSelectionWithoutPlaceAdapterItem(
    override val id: DiffItem.ItemIndex,
    val segmentId: SegmentId,
    val passengerIndex: PassengerIndex,
    val nameAndLastName: String,
    val middleName: String?,
    val tariff: Tariff,
    val hostPassengerName: String,
    val isHostSelectorEditable: Boolean,
) : DiffItem {
    /**
     * Any differing field, id included, marks the content as changed.
     */
    override fun isSameContentAs(other: DiffItem): Boolean = this == other
}

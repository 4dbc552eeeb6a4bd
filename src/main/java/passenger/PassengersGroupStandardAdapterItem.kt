/*
 * Holds one diffable passenger-list row: the segment, carriage and compartment details, the
 * passenger's and compartment's genders, and an optional discount state.
 */
package passenger

import adapter.DiffItem
import app.carriage.CarriageId
import app.compartment.CompartmentNumber
import app.core.text.Text
import app.traveller.Gender
import ru.zenvinex.core.main.model.SegmentId

data class PassengersGroupStandardAdapterItem(
    override val id: DiffItem.ItemIndex,
    override val groupColorRes: Int,
    val segmentId: SegmentId,
    val carriageId: CarriageId,
    val carriageDescription: Text,
    val compartmentDescription: Text,
    val compartmentNumber: CompartmentNumber,
    val passengerGender: Gender?,
    val compartmentGender: app.compartment.Gender?,
    val isCompartmentGenderEditable: Boolean,
    val discountState: DiscountState?,
) : PassengerItem {

    /**
     * Uses data-class equality, so a change in any field, id included, counts as a content change.
     */
    override fun isSameContentAs(other: DiffItem): Boolean = this == other
}

/*
 * Describes a group header row for one segment, with carriage and compartment texts, compartment
 * number and capacity, and an info button flag.
 */
package passenger

import adapter.DiffItem
import app.compartment.CompartmentCapacity
import app.compartment.CompartmentNumber
import app.core.text.Text
import ru.zenvinex.core.main.model.SegmentId

data class PassengersGroupNegotiationAdapterItem(
        override val id: DiffItem.ItemIndex,
        override val groupColorRes: Int,
        val segmentId: SegmentId,
        val carriageDescription: Text,
        val compartmentDescription: Text,
        val compartmentNumber: CompartmentNumber,
        val negotiationType: CompartmentCapacity,
        val isInfoButtonVisible: Boolean
): PassengerItem {
    /**
     * Compares all eight properties through data class equality, id included.
     */
    override fun isSameContentAs(other: DiffItem): Boolean =
            this == other
}

/*
 * One selectable baggage option for a passenger, used in diffed lists.
 */
package baggage4

import adapter.DiffItem
import ancillary4.BaggageProduct
import ru.zenvinex.core.main.model.PassengerIndex

data class SelectableBaggageItem(
    val baggageIndex: Int,
    val passengerIndex: PassengerIndex,
    val baggageOffer: BaggageProduct?,
    val priceText: String,
    val isSelected: Boolean,
) : DiffItem {

    override fun isSameContentAs(other: DiffItem) = this == other

    /**
     * Identity ignores passengerIndex, so only baggageIndex tells items apart; content equality
     * covers every field.
     */
    override val id get() = DiffItem.ItemIndex(0, baggageIndex)
}

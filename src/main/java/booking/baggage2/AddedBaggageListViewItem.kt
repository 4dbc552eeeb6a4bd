/*
 * A list row for baggage already chosen for one offer target and direction.
 */
package booking.baggage2

import ancillary3.AncBaggage
import ancillary5.DirectionDescription
import ancillary5.OfferPosition
import app.baggage.fromTarget
import app.core.DelegateItem

data class AddedBaggageListViewItem(
    val target: OfferPosition.Target,
    val direction: DirectionDescription,
    val selectedBaggage: AncBaggage
) : DelegateItem<String> {
    /**
     * Computed once from target when the item is built.
     */
    override val id: String = fromTarget(target)
}

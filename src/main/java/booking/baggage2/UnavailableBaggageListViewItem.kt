/*
 * Delegate list item whose id is computed once from the offer target by fromTarget, alongside its
 * direction.
 */
package booking.baggage2

import ancillary5.DirectionDescription
import ancillary5.OfferPosition
import app.baggage.fromTarget
import app.core.DelegateItem

data class UnavailableBaggageListViewItem(
    private val target: OfferPosition.Target,
    val direction: DirectionDescription,
) : DelegateItem<String> {

    override val id: String = fromTarget(target)
}

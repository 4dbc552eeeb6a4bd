/*
 * A list row for one offer target and direction that holds baggage options, each with a selected
 * flag, plus withError.
 */
package booking.baggage2

import ancillary5.DirectionDescription
import ancillary5.OfferPosition
import app.baggage.fromTarget
import app.core.DelegateItem

data class NotSpecifiedBaggageListViewItem(
    val target: OfferPosition.Target,
    val direction: DirectionDescription,
    val selectableBaggages: List<SelectableBaggage>,
    val withError: Boolean
) : DelegateItem<String> {
    override val id: String = fromTarget(target)
}

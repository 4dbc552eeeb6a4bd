/*
 * Models a baggage list row for an offer target in three states that share direction, bags and
 * target: Completed carries an optional PDF file, Progress carries a price, and Error carries
 * nothing extra.
 */
package booking.baggage2

import ancillary3.AncillaryPdfFile
import ancillary5.Bag
import ancillary5.OfferPosition
import app.baggage.fromTarget
import app.core.DelegateItem
import ru.zenvinex.core.main.model.Price

sealed class BaggageListViewItem(
    open val direction: String,
    open val bags: List<Bag>,
    open val target: OfferPosition.Target
): DelegateItem<String> {

    /**
     * A getter, so fromTarget(target) runs again on every read, unlike the stored ids of the other
     * list items.
     */
    override val id: String
        get() = fromTarget(target)

    data class Completed(
        override val direction: String,
        override val bags: List<Bag>,
        override val target: OfferPosition.Target,
        val pdfFile: AncillaryPdfFile?
    ): BaggageListViewItem(direction, bags, target)

    data class Progress(
        override val direction: String,
        override val bags: List<Bag>,
        override val target: OfferPosition.Target,
        val price: Price
    ) : BaggageListViewItem(direction, bags, target)

    data class Error(
        override val direction: String,
        override val bags: List<Bag>,
        override val target: OfferPosition.Target
    ) : BaggageListViewItem(direction, bags, target)
}

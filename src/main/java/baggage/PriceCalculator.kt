package baggage

import app.core.DelegateItem
import booking.baggage2.BaggageListViewItem
import booking.baggage2.NotSpecifiedBaggageListViewItem
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.sumOrNull

/** Prices of the post-sale baggage screen, read off its rows. */
object PriceCalculator {

    /** What the baggage already being paid for costs; null when no row is in payment. */
    fun findPrice(items: List<DelegateItem<String>>): Price? =
        items.filterIsInstance<BaggageListViewItem.Progress>().map { it.price }.sumOrNull()

    /** The sum of the options chosen in the rows still open for choice (the empty option costs zero). */
    fun totalPrice(items: List<DelegateItem<String>>): Price? =
        items.filterIsInstance<NotSpecifiedBaggageListViewItem>()
            .flatMap { it.selectableBaggages }
            .filter { it.isSelected }
            .map { it.baggage.price }
            .sumOrNull()
}

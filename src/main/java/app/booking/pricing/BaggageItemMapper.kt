/*
 * Builds the order list price row for selected baggage: a title that summarises the bag weights,
 * and the baggage price formatted as rounded currency.
 */
package app.booking.pricing

import ancillary.BaggageAncillary
import ancillary5.Bag
import app.booking.order.OrderItem
import app.core.text.Content
import app.core.text.Text
import app.format.PriceFormatter

class BaggageItemMapper(
    private val currencyTool: PriceFormatter,
) {


    /**
     * An empty list gives the no-baggage text. Otherwise the weights are joined with commas, so
     * weights 10 and 23 pass "10, 23" as the resource argument.
     */
    private fun buildBagsSummary(bags: List<Bag>): Text {
        return if (bags.isEmpty()) {
            Text.ofResource(StringRes.NO_BAGGAGE)
        } else {
            Text.ofResource(
                StringRes.BAGGAGE_LIST,
                Content.factory.ofString(bags.joinToString(", ") { it.weight.toString() })
            )
        }
    }


    fun createBaggageItem(
        groupIndex: Int,
        indexInGroup: Int,
        selectedBaggage: BaggageAncillary,
    ): OrderItem.PriceInfo {
        val title = buildBagsSummary(selectedBaggage.bags)
        val price = selectedBaggage.price
        val priceText = Text.ofString(currencyTool.formatPrice(price, toRoundValue = true))
        return OrderItem.PriceInfo(
            groupIndex = groupIndex,
            indexInGroup = indexInGroup,
            title = title,
            priceText = priceText,
        )
    }

}

/*
 * Builds a priced order line for a selected meal. The title is a free or paid resource chosen from
 * the price amount, and the price text is the formatted meal price.
 */
package app.booking.pricing

import ancillary.MealAncillary
import app.booking.order.OrderItem
import app.core.text.Text
import app.format.PriceFormatter
import resources.StringRes
import ru.zenvinex.core.main.model.Price

class MealOptionMapper(private val currencyTool: PriceFormatter) {
    private fun priceLabel(priceContent: Price): Text {
        // Only an amount of exactly 0L counts as free. Every other amount, negative ones included,
        // gets the paid label.
        val name = when (priceContent.amount) {
            0L -> StringRes.MEAL_FREE
            else -> StringRes.MEAL_PAID
        }
        return Text.factory.ofResource(name)
    }

    fun toMealOption(
        groupIndex: Int,
        indexInGroup: Int,
        selectedMeal: MealAncillary,
    ): OrderItem.PriceInfo {
        return OrderItem.PriceInfo(
            groupIndex = groupIndex,
            indexInGroup = indexInGroup,
            title = priceLabel(selectedMeal.price),
            priceText = Text.factory.ofString(currencyTool.formatPrice(selectedMeal.price)),
        )
    }
}

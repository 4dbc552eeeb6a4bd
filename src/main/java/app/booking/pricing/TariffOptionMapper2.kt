/*
 * Produces one priced line for each passenger quote of a fare group, carrying a running index so
 * callers can add several groups in sequence. The title is the fare name, wrapped in a child or
 * infant resource when the passenger type matches that age group's network string. The amount
 * depends on the markup switch in the payment details and is formatted in their currency. The
 * result pairs the lines with the next free index.
 */
package app.booking.pricing

import app.booking.order.OrderItem
import app.core.text.Content
import app.core.text.Text
import app.format.PriceFormatter
import app.payment6.PaymentDetails
import app.traveller.AgeGroup
import isocodes.CurrencyCode
import resources.StringRes
import ru.zenvinex.api.booking.model.searchfare.FareVariantJson
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.getNetworkString

class TariffOptionMapper2(
    private val currencyTool: PriceFormatter,
) {
    private fun formatPrice(amount: Long, currency: CurrencyCode): String {
        val price = Price(
            amount = amount,
            currency = currency,
        )
        return currencyTool.formatPrice(price)
    }

    fun toTariffOptions(
        groupIndex: Int,
        startIndex: Int,
        selectedTariffs: FareVariantJson,
        details: PaymentDetails,
    ): Pair<List<OrderItem.PriceInfo>, Int> {
        val items = mutableListOf<OrderItem.PriceInfo>()
        var indexInGroup = startIndex
        // When markup is null or has no entry for groupIndex, no lines are made and startIndex is
        // returned unchanged.
        details.markup?.get(groupIndex)?.forEach { quote ->
            val title = when (quote.passengerType) {
                AgeGroup.ADULT.getNetworkString() -> {
                    Text.factory.ofString(selectedTariffs.name)
                }

                AgeGroup.CHILD.getNetworkString() -> {
                    Text.factory.ofResource(
                        StringRes.CHILD_TARIFF,
                        Content.factory.ofString(selectedTariffs.name),
                    )
                }

                AgeGroup.INFANT.getNetworkString() -> {
                    Text.factory.ofResource(
                        StringRes.INFANT_TARIFF,
                        Content.factory.ofString(selectedTariffs.name),
                    )
                }

                else -> Text.factory.ofString(selectedTariffs.name)
            }
            // With markup enabled, the quote's payment sum is shown; otherwise its markup total is
            // shown.
            val amount = when (details.markupEnabled) {
                true -> quote.paymentSum
                false -> quote.markup.total
            }
            // The index is post-incremented. For example, startIndex 3 with two quotes gives
            // indices 3 and 4 and returns 5.
            items.add(
                OrderItem.PriceInfo(
                    groupIndex = groupIndex,
                    indexInGroup = indexInGroup++,
                    title = title,
                    priceText = Text.factory.ofString(formatPrice(amount, details.currency)),
                ),
            )
        }
        return items.toList() to indexInGroup
    }
}

/*
 * Converts a markup JSON into a PriceSummary, putting the one given currency on its amount,
 * discount and total. As a function type it can be called directly, as QuoteMapper does.
 */
package app.booking.pricing

import booking.checkout.PriceSummary
import isocodes.CurrencyCode
import ru.zenvinex.api.booking.model.prebooking.MarkupJson
import ru.zenvinex.core.main.model.Price

class MarkupMapper : (MarkupJson, CurrencyCode) -> PriceSummary {
    override fun invoke(json: MarkupJson, currencyISOAlpha3: CurrencyCode): PriceSummary =
        PriceSummary(
            amount = Price(amount = json.amount, currency = currencyISOAlpha3),
            discount = Price(amount = json.discount, currency = currencyISOAlpha3),
            total = Price(amount = json.total, currency = currencyISOAlpha3),
        )
}

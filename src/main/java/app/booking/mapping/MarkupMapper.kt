/*
 * Converts a markup JSON block into a PriceSummary whose amount, discount and total all carry the
 * one given currency; invoke simply forwards to toPrices so the class can be passed as a function.
 */
package app.booking.mapping

import booking.checkout.PriceSummary
import isocodes.CurrencyCode
import ru.zenvinex.api.booking.model.prebooking.MarkupJson
import ru.zenvinex.core.main.model.Price

class MarkupMapper : (MarkupJson, CurrencyCode) -> PriceSummary {
    fun toPrices(json: MarkupJson, currencyISOAlpha3: CurrencyCode): PriceSummary {
        return PriceSummary(
            amount = Price(json.amount, currencyISOAlpha3),
            discount = Price(json.discount, currencyISOAlpha3),
            total = Price(json.total, currencyISOAlpha3),
        )
    }

    override fun invoke(p1: MarkupJson, p2: CurrencyCode): PriceSummary {
        return toPrices(p1, p2)
    }
}

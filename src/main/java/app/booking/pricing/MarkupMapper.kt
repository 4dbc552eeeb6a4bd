package app.booking.pricing

import booking.checkout.PriceSummary
import isocodes.CurrencyCode
import ru.zenvinex.api.booking.model.prebooking.MarkupJson
import ru.zenvinex.core.main.model.Price

/**
 * All three amounts take the same given currency and are copied from the JSON without conversion.
 */
class MarkupMapper : (MarkupJson, CurrencyCode) -> PriceSummary {
    override fun invoke(json: MarkupJson, currencyISOAlpha3: CurrencyCode): PriceSummary =
        PriceSummary(
            amount = Price(amount = json.amount, currencyCode = currencyISOAlpha3),
            discount = Price(amount = json.discount, currencyCode = currencyISOAlpha3),
            total = Price(amount = json.total, currencyCode = currencyISOAlpha3),
        )
}

/*
 * Builds per-passenger price details for each booking record, with quote, taxes and markup priced
 * in one currency. Markup conversion is handed to MarkupMapper.toPrices, and invoke forwards to
 * mapQuoteDetails.
 */
package app.booking.mapping

import booking.checkout.PassengerPrice
import isocodes.CurrencyCode
import ru.zenvinex.api.booking.model.prebooking.QuoteDetailsJson
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.RecordIndex
import ru.zenvinex.core.main.model.toPassengerAgeType

class QuoteDetailsMapper(
    private val markupMapper: MarkupMapper,
) : (List<List<QuoteDetailsJson>>, CurrencyCode) -> Map<RecordIndex, List<PassengerPrice>> {
    /**
     * The passenger type must map to a known age type; otherwise !! throws and the whole mapping
     * fails.
     */
    private fun toQuoteDetail(json: QuoteDetailsJson, currencyISOAlpha3: CurrencyCode): PassengerPrice {
        return PassengerPrice(
            quote = Price(json.quoteAmount, currencyISOAlpha3),
            taxes = Price(json.taxesAmount, currencyISOAlpha3),
            passengerType = json.passengerType.toPassengerAgeType()!!,
            markup = markupMapper.toPrices(json.markup, currencyISOAlpha3),
        )
    }

    /**
     * The position in the outer list becomes the record index, so [[a, b], [c]] yields {0: [a, b],
     * 1: [c]}.
     */
    fun mapQuoteDetails(quoteDetailsJsonList: List<List<QuoteDetailsJson>>, currencyISOAlpha3: CurrencyCode): Map<RecordIndex, List<PassengerPrice>> {
        return quoteDetailsJsonList
            .mapIndexed { index, quoteDetailsJsonList ->
                RecordIndex(index) to quoteDetailsJsonList.map { json ->
                    toQuoteDetail(json, currencyISOAlpha3)
                }
            }
            .toMap()
    }

    override fun invoke(p1: List<List<QuoteDetailsJson>>, p2: CurrencyCode): Map<RecordIndex, List<PassengerPrice>> {
        return mapQuoteDetails(p1, p2)
    }
}

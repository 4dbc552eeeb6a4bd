/*
 * Maps nested quote details into passenger prices per record. The position in the outer list
 * becomes the RecordIndex. Each inner entry becomes a PassengerPrice whose markup goes through
 * MarkupMapper, all in one currency.
 */
package app.booking.pricing

import booking.checkout.PassengerPrice
import isocodes.CurrencyCode
import ru.zenvinex.api.booking.model.prebooking.QuoteDetailsJson
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.RecordIndex
import ru.zenvinex.core.main.model.toPassengerAgeType

class QuoteMapper(private val markupMapper: MarkupMapper) :
    (List<List<QuoteDetailsJson>>, CurrencyCode) -> Map<RecordIndex, List<PassengerPrice>> {

    private fun toQuoteDetail(json: QuoteDetailsJson, currencyISOAlpha3: CurrencyCode): PassengerPrice =
        PassengerPrice(
            quote = Price(amount = json.quoteAmount, currency = currencyISOAlpha3),
            taxes = Price(amount = json.taxesAmount, currency = currencyISOAlpha3),
            passengerType = json.passengerType.toPassengerAgeType()!!,
            markup = markupMapper(json.markup, currencyISOAlpha3),
        )

    override fun invoke(
        quoteDetailsJsonList: List<List<QuoteDetailsJson>>,
        currencyISOAlpha3: CurrencyCode,
    ): Map<RecordIndex, List<PassengerPrice>> {
        // For example, [[a, b], [c]] gives {RecordIndex(0) = [a', b'], RecordIndex(1) = [c']}. An
        // empty outer list gives an empty map.
        return quoteDetailsJsonList.mapIndexed { recordIndex, quoteDetailsJsonSplits ->
            RecordIndex(recordIndex) to quoteDetailsJsonSplits.map {
                toQuoteDetail(it, currencyISOAlpha3)
            }
        }.toMap()
    }
}

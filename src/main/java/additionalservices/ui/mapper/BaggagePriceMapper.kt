/*
 * Builds the baggage row for payment details from a fixed resource title and the baggage price
 * formatted by PriceFormatter. Unlike the service mappers, there is no description fallback, so
 * the price is always formatted.
 */
package additionalservices.ui.mapper

import app.core.text.Text
import app.format.PriceFormatter
import payment.details.state.PaymentDetailsPriceInfoState
import resources.AdditionTitles
import ru.zenvinex.core.main.model.Price

class BaggagePriceMapper(
    private val currencyTool: PriceFormatter,
) {

    fun mapBaggagePrice(baggagePrice: Price, showCents: Boolean): PaymentDetailsPriceInfoState {
        return PaymentDetailsPriceInfoState(
            titleText = Text.ofResource(AdditionTitles.BAGGAGE),
            priceText = Text.ofString(
                currencyTool.formatPrice(baggagePrice, forceShowCents = showCents),
            ),
        )
    }
}

/*
 * Builds the baggage row for places where rows carry an addon category. It pairs the baggage
 * resource title and formatted price with AddonUiType.BAGGAGE. That type is fixed here rather than
 * taken from AddonTypeMapper, whose mapping yields no BAGGAGE value.
 */
package additionalservices.ui.mapper

import addon.AddonUiType
import app.core.text.Text
import app.format.PriceFormatter
import payment.details.state.AdditionalPaymentDetailsInfoState
import resources.AdditionTitles
import ru.zenvinex.core.main.model.Price

class BaggageServiceMapper(
    private val currencyTool: PriceFormatter,
) {

    fun mapBaggage(
        baggagePrice: Price,
        showCents: Boolean,
    ): AdditionalPaymentDetailsInfoState {
        return AdditionalPaymentDetailsInfoState(
            titleText = Text.ofResource(AdditionTitles.BAGGAGE),
            priceText = Text.ofString(
                currencyTool.formatPrice(
                    baggagePrice,
                    forceShowCents = showCents,
                ),
            ),
            addonUiType = AddonUiType.BAGGAGE,
        )
    }
}

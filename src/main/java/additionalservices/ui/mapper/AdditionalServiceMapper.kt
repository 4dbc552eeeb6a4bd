/*
 * Builds the title-and-price row for one additional service in payment details. The title comes
 * straight from the service. The price text is the service's non-price description when one is
 * set. Only otherwise is the price formatted by the injected PriceFormatter, with the caller
 * choosing whether cents are forced.
 */
package additionalservices.ui.mapper

import app.core.text.Text
import app.format.PriceFormatter
import app.payment6.PaymentAdditionalDetails
import payment.details.state.PaymentDetailsPriceInfoState
import ru.zenvinex.core.main.model.Price

class AdditionalServiceMapper(
    private val currencyTool: PriceFormatter,
) {

    fun mapAdditionalService(
        additionalService: PaymentAdditionalDetails,
        forceShowCents: Boolean,
    ): PaymentDetailsPriceInfoState {
        return PaymentDetailsPriceInfoState(
            titleText = additionalService.title,
            priceText = additionalService.nonPriceDescription
                ?: Text.ofString(
                    formatPrice(
                        additionalService.price,
                        forceShowCents,
                    ),
                ),
        )
    }

    private fun formatPrice(
        price: Price,
        forceShowCents: Boolean,
    ): String {
        return currencyTool.formatPrice(price, forceShowCents = forceShowCents)
    }
}

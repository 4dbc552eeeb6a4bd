/*
 * Builds the payment-details row for an additional service, plus the addon category the UI needs.
 * Title and price text follow the same rule as AdditionalServiceMapper: a non-null non-price
 * description replaces the formatted price.
 */
package additionalservices.ui.mapper

import app.core.text.Text
import app.format.PriceFormatter
import app.payment6.PaymentAdditionalDetails
import payment.details.state.AdditionalPaymentDetailsInfoState
import ru.zenvinex.core.main.model.Price

class AddonServiceWithVehicleMapper(
    private val currencyTool: PriceFormatter,
    private val addonTypeVehicleTypeUiMapper: AddonTypeMapper,
) {

    fun mapAdditionalService(
        additionalService: PaymentAdditionalDetails,
        forceShowCents: Boolean,
    ): AdditionalPaymentDetailsInfoState {
        // The addon category is translated from the service type by AddonTypeMapper. This is the
        // one field this row has beyond the plain title and price.
        return AdditionalPaymentDetailsInfoState(
            titleText = additionalService.title,
            priceText = additionalService.nonPriceDescription ?: Text.ofString(
                formatPrice(
                    additionalService.price,
                    forceShowCents,
                ),
            ),
            addonUiType = addonTypeVehicleTypeUiMapper.mapAddonType(additionalService.type),
        )
    }

    private fun formatPrice(
        price: Price,
        forceShowCents: Boolean,
    ): String {
        return currencyTool.formatPrice(price, forceShowCents = forceShowCents)
    }
}

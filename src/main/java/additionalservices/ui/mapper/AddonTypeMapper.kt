/*
 * Translates the payment-layer service type into the UI addon type, mapping each value to the one
 * of the same name.
 */
package additionalservices.ui.mapper

import addon.AddonUiType
import app.payment6.AdditionalServiceType

class AddonTypeMapper {

    fun mapAddonType(addonType: AdditionalServiceType): AddonUiType {
        // The when has no else branch, so adding an AdditionalServiceType value stops compilation
        // until it is mapped here. This mapping never produces AddonUiType.BAGGAGE, which
        // BaggageServiceMapper sets directly.
        return when (addonType) {
            AdditionalServiceType.GUARANTEE -> AddonUiType.GUARANTEE
            AdditionalServiceType.COVERAGE -> AddonUiType.COVERAGE
            AdditionalServiceType.INSURANCE -> AddonUiType.INSURANCE
            AdditionalServiceType.ONLINE_REG -> AddonUiType.ONLINE_REG
            AdditionalServiceType.REFUND -> AddonUiType.REFUND
            AdditionalServiceType.VIP -> AddonUiType.VIP
            AdditionalServiceType.SEAT_SELECTION -> AddonUiType.SEAT_SELECTION
            AdditionalServiceType.PRIORITY_SUPPORT -> AddonUiType.PRIORITY_SUPPORT
            AdditionalServiceType.MEAL -> AddonUiType.MEAL
            AdditionalServiceType.RZD_BEDDING -> AddonUiType.RZD_BEDDING
        }
    }
}

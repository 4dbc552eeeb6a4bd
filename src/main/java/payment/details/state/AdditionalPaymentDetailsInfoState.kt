/*
 * Immutable UI state pairing title and price text with an addon type.
 */
package payment.details.state

import addon.AddonUiType
import app.core.text.Text

data class AdditionalPaymentDetailsInfoState(
    val titleText: Text,
    val priceText: Text,
    val addonUiType: AddonUiType,
)

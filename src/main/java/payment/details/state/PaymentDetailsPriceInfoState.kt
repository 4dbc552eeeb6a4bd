/*
 * Immutable pair of title and price text for one price line.
 */
package payment.details.state

import app.core.text.Text

data class PaymentDetailsPriceInfoState(
    val titleText: Text,
    val priceText: Text,
)

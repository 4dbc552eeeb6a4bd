/*
 * Holds discount texts: each source may be null, while totalDiscount is always present.
 */
package payment.details.state

import app.core.text.Text

data class PaymentDetailsDiscountState(
    val promoCode: Text?,
    val bonuses: Text?,
    val serviceDiscount: Text?,
    val brandName: String,
    val totalDiscount: Text,
)

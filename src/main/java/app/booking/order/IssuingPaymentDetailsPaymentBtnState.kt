/*
 * Holds the pay button state: its price label, an optional payment type, and enabled and visible
 * flags.
 */
package app.booking.order

import ru.zenvinex.core.main.model.PaymentType

data class IssuingPaymentDetailsPaymentBtnState(

    val priceText: String,

    val paymentType: PaymentType?,

    val isEnabled: Boolean,

    val isVisible: Boolean,
)

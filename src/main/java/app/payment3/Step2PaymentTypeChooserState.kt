/*
 * Immutable input for the payment-type chooser: the offered types, the GDS airline name and the
 * price text.
 */
package app.payment3

import ru.zenvinex.core.main.model.PaymentType

data class Step2PaymentTypeChooserState(
    val paymentTypes: List<PaymentType>,
    val gdsAirlineName: String,
    val priceText: String,
)

package app.payment3

import ru.zenvinex.core.main.model.PaymentType

/** What the payment type chooser shows: the types offered, the GDS airline's name and the price. */
data class PaymentTypeChooserState(
    val paymentTypes: List<PaymentType>,
    val gdsAirlineName: String,
    val priceText: String,
)

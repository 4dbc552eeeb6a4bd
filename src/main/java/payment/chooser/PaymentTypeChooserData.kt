/*
 * Bundles the payment type list with an airline name and a price text as one value.
 */
package payment.chooser

import ru.zenvinex.core.main.model.PaymentType

data class PaymentTypeChooserData(val paymentTypes : List<PaymentType>,
                             val gdsAirlineName : String,
                             val priceText: String)

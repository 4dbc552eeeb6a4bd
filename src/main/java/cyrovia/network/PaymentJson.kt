/*
 * Card payment details, with the device always set to card and the payment type to acquiring.
 */
package cyrovia.network

import ru.zenvinex.core.main.model.PaymentType

class PaymentJson(
    val card: CardJson,
) {
    val payDevice = PayDeviceJson.CARD.key

    val paymentType = PaymentType.ACQUIRING.type
}

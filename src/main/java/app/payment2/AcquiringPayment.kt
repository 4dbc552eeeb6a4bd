/*
 * Bank card acquiring method: it produces a BankCardPaymentInfoJson with the card device key and
 * the ACQUIRING type string.
 */
package app.payment2

import ru.zenvinex.api.booking.model.payment.BasePaymentInfoJson
import ru.zenvinex.api.payment.BankCardPaymentInfoJson
import ru.zenvinex.api.payment.GooglePayDataJson
import ru.zenvinex.core.main.model.PayDevice
import ru.zenvinex.core.main.model.PaymentType

internal object AcquiringPayment : PaymentMethod() {
    private val PAYMENT_TYPE = PaymentType.ACQUIRING

    override val paymentType: PaymentType get() = PAYMENT_TYPE

    /**
     * googlePayData is ignored, so every call builds a payload with identical fields.
     */
    override fun createPaymentInfo(googlePayData: GooglePayDataJson?): BasePaymentInfoJson = BankCardPaymentInfoJson(
        payDevice = PayDevice.CARD.key,
        paymentType = paymentType.type
    )
}

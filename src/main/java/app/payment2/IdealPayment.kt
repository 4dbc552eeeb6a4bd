/*
 * iDEAL method whose payload puts the IDEAL type string in payDevice, while paymentType carries
 * ACQUIRING.
 */
package app.payment2

import ru.zenvinex.api.booking.model.payment.BasePaymentInfoJson
import ru.zenvinex.api.payment.GooglePayDataJson
import ru.zenvinex.api.payment.IdealPaymentInfoJson
import ru.zenvinex.core.main.model.PaymentType

internal object IdealPayment : PaymentMethod() {
    private val PAYMENT_TYPE = PaymentType.IDEAL

    override val paymentType: PaymentType get() = PAYMENT_TYPE

    /**
     * No PayDevice key is used here, googlePayData is ignored, and the result is never null.
     */
    override fun createPaymentInfo(googlePayData: GooglePayDataJson?): BasePaymentInfoJson = IdealPaymentInfoJson(
        payDevice = paymentType.type,
        paymentType = PaymentType.ACQUIRING.type
    )
}

/*
 * Sofort method, built like IdealPayment: the SOFORT type string goes into payDevice and ACQUIRING
 * goes into paymentType.
 */
package app.payment2

import ru.zenvinex.api.booking.model.payment.BasePaymentInfoJson
import ru.zenvinex.api.payment.GooglePayDataJson
import ru.zenvinex.api.payment.SofortPaymentInfoJson
import ru.zenvinex.core.main.model.PaymentType

internal object SofortPayment : PaymentMethod() {
    private val PAYMENT_TYPE = PaymentType.SOFORT

    override val paymentType: PaymentType get() = PAYMENT_TYPE

    /**
     * googlePayData is ignored and the result is never null.
     */
    override fun createPaymentInfo(googlePayData: GooglePayDataJson?): BasePaymentInfoJson = SofortPaymentInfoJson(
        payDevice = paymentType.type,
        paymentType = PaymentType.ACQUIRING.type
    )
}

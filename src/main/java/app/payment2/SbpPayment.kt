/*
 * SBP method: builds an SbpPaymentInfoJson with the SBP device key and the acquiring type string.
 */
package app.payment2

import ru.zenvinex.api.booking.model.payment.BasePaymentInfoJson
import ru.zenvinex.api.payment.GooglePayDataJson
import ru.zenvinex.api.payment.SbpPaymentInfoJson
import ru.zenvinex.core.main.model.PayDevice
import ru.zenvinex.core.main.model.PaymentType

internal object SbpPayment : PaymentMethod() {
    /**
     * This is ACQUIRING, not ACQUIRING_SBP, so the payload's paymentType is the acquiring string
     * and this object's paymentType equals AcquiringPayment's.
     */
    private val PAYMENT_TYPE = PaymentType.ACQUIRING

    override val paymentType: PaymentType get() = PAYMENT_TYPE

    override fun createPaymentInfo(googlePayData: GooglePayDataJson?): BasePaymentInfoJson = SbpPaymentInfoJson(
        payDevice = PayDevice.SBP.key,
        paymentType = paymentType.type
    )
}

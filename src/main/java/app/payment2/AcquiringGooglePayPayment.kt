/*
 * Selected by PaymentMethod.forType for ACQUIRING_GOOGLE_PAY, this object wraps the Google Pay
 * token data in a GooglePayPaymentInfoJson tagged with the Google Pay device key.
 */
package app.payment2

import ru.zenvinex.api.booking.model.payment.BasePaymentInfoJson
import ru.zenvinex.api.payment.GooglePayDataJson
import ru.zenvinex.api.payment.GooglePayPaymentInfoJson
import ru.zenvinex.core.main.model.PayDevice
import ru.zenvinex.core.main.model.PaymentType

internal object AcquiringGooglePayPayment : PaymentMethod() {
    private val PAYMENT_TYPE = PaymentType.ACQUIRING_GOOGLE_PAY

    override val paymentType: PaymentType get() = PAYMENT_TYPE

    /**
     * Returns null when googlePayData is null; among the methods here, only this one can produce
     * no payment info, so callers must supply the token data.
     */
    override fun createPaymentInfo(googlePayData: GooglePayDataJson?): BasePaymentInfoJson? =
        googlePayData?.let {
            GooglePayPaymentInfoJson(
                paymentType = PaymentType.ACQUIRING.type, // it's ACQUIRING, not GOOGLE_PAY
                payDevice = PayDevice.GOOGLE_PAY.key,
                googlePay = it
            )
        }
}

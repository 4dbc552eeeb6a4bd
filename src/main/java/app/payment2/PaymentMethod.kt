/*
 * Sealed root of the payment methods. forType maps a raw type string to one of the singleton
 * objects, and that object's createPaymentInfo then builds the request payload.
 */
package app.payment2

import ru.zenvinex.api.booking.model.payment.BasePaymentInfoJson
import ru.zenvinex.api.payment.GooglePayDataJson
import ru.zenvinex.core.main.model.PaymentType

sealed class PaymentMethod {

    companion object {
        /**
         * Returns null when PaymentType.fromType does not recognise the string. The when has no
         * else branch, so a new PaymentType value will not compile until it is mapped here.
         */
        fun forType(paymentType: String): PaymentMethod? =
            PaymentType.fromType(paymentType)?.let { type ->
                when (type) {
                    PaymentType.ACQUIRING_GOOGLE_PAY -> AcquiringGooglePayPayment
                    PaymentType.ACQUIRING -> AcquiringPayment
                    PaymentType.GDS -> GdsPayment
                    PaymentType.SOFORT -> SofortPayment
                    PaymentType.IDEAL -> IdealPayment
                    // SbpPayment reports ACQUIRING as its own paymentType, so forType for
                    // ACQUIRING_SBP gives an object whose paymentType is not ACQUIRING_SBP.
                    PaymentType.ACQUIRING_SBP -> SbpPayment
                }
            }
    }

    abstract val paymentType: PaymentType

    abstract fun createPaymentInfo(googlePayData: GooglePayDataJson?): BasePaymentInfoJson?

}

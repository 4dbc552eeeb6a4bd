/*
 * Translates between the screen's PaymentType and the payment model's pair of ProcessingChannel
 * and PaymentMethod, in both directions. When the user selects a type, paymentGroupOf and
 * paymentMethodOf split it into a channel and a method. When a payment is shown, paymentTypeOf
 * joins the pair back into a type. Card by itself is ambiguous, and the channel tells it apart:
 * Card on GDS is GDS, while Card on ACQUIRING is ACQUIRING.
 */
package app.booking.payment2

import payment2.PaymentMethod
import payment2.PaymentSelection
import payment2.ProcessingChannel
import ru.zenvinex.core.main.model.PaymentType

object PaymentTypeMapper {

    /**
     * Sbp, Card and Sofort are returned directly. Gateway and Ideal are looked up among the
     * payment's ACQUIRING methods, giving the first match, or null when none is offered.
     */
    private fun resolvePaymentMethod(paymentType: PaymentType, payment: PaymentSelection): PaymentMethod? {
        return when (paymentType) {
            PaymentType.ACQUIRING_GOOGLE_PAY -> {
                val paymentMethods = payment.getPaymentMethods(ProcessingChannel.ACQUIRING)
                paymentMethods.find { paymentMethod -> paymentMethod is PaymentMethod.Gateway }
            }

            PaymentType.ACQUIRING_SBP -> PaymentMethod.Sbp
            PaymentType.ACQUIRING -> PaymentMethod.Card
            PaymentType.SOFORT -> PaymentMethod.Sofort
            PaymentType.IDEAL -> {
                val paymentMethods = payment.getPaymentMethods(ProcessingChannel.ACQUIRING)
                paymentMethods.find { paymentMethod -> paymentMethod is PaymentMethod.Ideal }
            }
            // GDS and ACQUIRING both map to Card; resolvePaymentGroup supplies the channel that
            // separates them.
            PaymentType.GDS -> PaymentMethod.Card
        }
    }
    private fun resolvePaymentGroup(paymentType: PaymentType): ProcessingChannel {
        return when (paymentType) {
            PaymentType.ACQUIRING_GOOGLE_PAY,
            PaymentType.ACQUIRING_SBP,
            PaymentType.ACQUIRING,
            PaymentType.SOFORT,
            PaymentType.IDEAL -> ProcessingChannel.ACQUIRING
            PaymentType.GDS -> ProcessingChannel.GDS
        }
    }

    /**
     * Covers every PaymentMethod subtype, and only Card depends on the channel. A round trip
     * therefore keeps the type: ACQUIRING_SBP becomes ACQUIRING plus Sbp and maps back to
     * ACQUIRING_SBP.
     */
    private fun resolvePaymentType(paymentMethod: PaymentMethod, paymentType: ProcessingChannel): PaymentType {
        return when (paymentMethod) {
            is PaymentMethod.Card -> paymentTypeForGroup(paymentType)
            is PaymentMethod.Ideal -> PaymentType.IDEAL
            is PaymentMethod.Gateway -> PaymentType.ACQUIRING_GOOGLE_PAY
            is PaymentMethod.Sbp -> PaymentType.ACQUIRING_SBP
            is PaymentMethod.Sofort -> PaymentType.SOFORT
        }
    }

    /**
     * Used only for Card: GDS gives GDS and ACQUIRING gives ACQUIRING.
     */
    private fun paymentTypeForGroup(paymentType: ProcessingChannel): PaymentType {
        return when (paymentType) {
            ProcessingChannel.GDS -> PaymentType.GDS
            ProcessingChannel.ACQUIRING -> PaymentType.ACQUIRING
        }
    }

    fun paymentMethodOf(type: PaymentType, payment: PaymentSelection): PaymentMethod? {
        return resolvePaymentMethod(type, payment)
    }

    fun paymentGroupOf(type: PaymentType): ProcessingChannel {
        return resolvePaymentGroup(type)
    }

    fun paymentTypeOf(paymentMethod: PaymentMethod, paymentType: ProcessingChannel): PaymentType {
        return resolvePaymentType(paymentMethod, paymentType)
    }
}

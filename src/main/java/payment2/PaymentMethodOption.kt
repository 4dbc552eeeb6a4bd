/*
 * Sealed set of payer-supplied choices, each able to check which PaymentMethod kind it fits. Bank
 * card options carry card details as value objects, while Sofort and Sbp options carry none.
 */
package payment2

import aggregate.ValueObject

sealed interface PaymentMethodOption : ValueObject {
    /**
     * Decides by type only and ignores the method's fields. No option here accepts Gateway or
     * Ideal, so those methods always get false.
     */
    fun accepts(paymentMethod: PaymentMethod): Boolean

    data class SavedBankCard(
        val savedCardId: CardId,
        val cvv: Cvv,
    ) : PaymentMethodOption, ValueObject {
        @JvmInline
        value class CardId(val value: String) : ValueObject

        /**
         * Saved and new cards both accept Card, so one Card method allows either option.
         */
        override fun accepts(paymentMethod: PaymentMethod) = paymentMethod is PaymentMethod.Card
    }

    data class NewBankCard(
        val cardholder: Cardholder,
        val pan: Pan,
        val expirationDate: ExpirationDate,
        val cvv: Cvv,
    ) : PaymentMethodOption, ValueObject {
        override fun accepts(paymentMethod: PaymentMethod) = paymentMethod is PaymentMethod.Card
    }

    /**
     * Plain object rather than data object, so its toString is the default.
     */
    object SofortOption : PaymentMethodOption {
        override fun accepts(paymentMethod: PaymentMethod) = paymentMethod is PaymentMethod.Sofort
    }

    data object Sbp : PaymentMethodOption {
        override fun accepts(paymentMethod: PaymentMethod) = paymentMethod is PaymentMethod.Sbp
    }
}

/*
 * Payment lifecycle states. Only Processing carries data, an optional redirect URL, which also
 * takes part in its equality.
 */
package payment2

import aggregate.ValueObject

sealed class PaymentStatus : ValueObject {
    data object Created : PaymentStatus()
    data class Processing(val redirectUrl: PaymentRedirectUrl?) : PaymentStatus()
    data object Completed : PaymentStatus()
    data object ProcessingError : PaymentStatus()
    data object Error : PaymentStatus()
}

/*
 * Holds the total price, currency rate and optional currency code, with prices defaulting to zero.
 */
package analytics4

import java.io.Serializable

data class PaymentIxreNo(
    val totalPrice: Double = 0.0,
    val currencyRate: Double = 0.0,
    val currencyCode: String? = null
) : Serializable

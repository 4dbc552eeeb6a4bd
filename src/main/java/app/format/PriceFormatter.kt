/*
 * Contract for turning minor-unit amounts into display strings; rounding and forced cents default
 * to off.
 */
package app.format

import ru.zenvinex.core.main.model.Price

interface PriceFormatter {
    fun formatAmount(amount: Long, currencyCode: String): String

    fun formatPrice(price: Price, toRoundValue: Boolean = false, forceShowCents: Boolean = false): String
}

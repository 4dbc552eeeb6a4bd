/*
 * Wraps a currency sign and throws IllegalStateException when it is blank.
 */
package app.currency

import java.io.Serializable

@JvmInline
value class CurrencySign(val sign: String) : Serializable {
    init {
        check(!sign.isBlank()) { "Невалидный символ валюты" }
    }
}

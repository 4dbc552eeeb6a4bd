/*
 * Card security code: exactly three characters that pass isNumeric.
 */
package payment2

import aggregate.ValueObject
import app.core.isNumeric

@JvmInline
value class Cvv(val value: String) : ValueObject {
    init {
        // Uses check, so invalid input throws IllegalStateException, not IllegalArgumentException.
        check(
            (value.length == 3 && value.isNumeric())
        ) { "Невалидный cvv" }
    }
}

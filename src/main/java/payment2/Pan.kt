/*
 * Wraps a card number and throws IllegalStateException for any value whose digits fail the Luhn
 * checksum once whitespace is removed. The stored value keeps its original spacing.
 */
package payment2

import aggregate.ValueObject
import app.core.isNumeric

@JvmInline
value class Pan(val value: String) : ValueObject {
    init {
        val unwhitespacedCardNumber = value.replace(whitespace, "")
        check(
            (checkLuhn(unwhitespacedCardNumber))
        ) { "Невалидный номер карты" }
    }

    companion object {
        private val whitespace = Regex("\\s")

        // Luhn checksum: every second digit from the right is doubled
        private fun checkLuhn(cardNumber: String): Boolean {
            if (!cardNumber.isNumeric()) {
                return false
            }
            var sum = 0
            // Starting to double when the length is even leaves the rightmost digit undoubled.
            // Example "59": 5 doubles to 10, minus 9 is 1, and adding 9 gives 10, which is valid.
            var alternate = cardNumber.length % 2 == 0
            for (i in cardNumber.indices) {
                // Turns a digit character into its value by its code distance from '0'.
                var n = cardNumber[i].toInt() - '0'.toInt()
                if (alternate) {
                    n *= 2
                    if (n > 9) {
                        n -= 9
                    }
                }
                sum += n
                alternate = !alternate
            }
            return (sum % 10 == 0)
        }
    }
}

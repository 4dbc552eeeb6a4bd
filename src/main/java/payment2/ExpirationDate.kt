/*
 * Card expiry as month 1..12 and a two-digit year 0..99.
 */
package payment2

import aggregate.ValueObject

data class ExpirationDate(val month: Int, val year: Int) : ValueObject {
    init {
        // Out-of-range values throw IllegalStateException without a message.
        check(month in 1..12)
        check(year in 0..99)
    }
}

/*
 * Sealed quantity type whose single variant pairs an integer value with a seat type.
 */
package app.money

import booking.search.Subvariant

sealed interface Quantity {
    class Measure(
        val value: Int,
        val type: Subvariant.SeatType,
    ) : Quantity
}

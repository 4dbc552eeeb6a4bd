/*
 * Wraps a seat label and pulls out its number, e.g. "12A" gives 12.
 */
package app.booking.model

@JvmInline
value class SeatNumber(val value: String) {
    fun parseDigits(): Int =
        value.mapNotNull { c -> c.takeIf(Char::isDigit) }
            .joinToString("")
            .toInt()
}

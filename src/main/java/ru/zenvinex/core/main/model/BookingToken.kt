/*
 * Wraps a booking token string; construction throws IllegalStateException for a blank value.
 */
package ru.zenvinex.core.main.model

@JvmInline
value class BookingToken(val value: String) {
    init {
        check(value.isNotBlank()) { "Токен бронирования пуст" }
    }
}

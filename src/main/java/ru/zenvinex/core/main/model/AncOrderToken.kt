/*
 * Wraps an order token string, and construction throws IllegalStateException for a blank value.
 */
package ru.zenvinex.core.main.model

@JvmInline
value class AncOrderToken(val value: String) {
    init {
        check(value.isNotBlank()) { "Токен заказа не может быть пустым" }
    }

    override fun toString(): String = "AncOrderToken(value='$value')"
}

/*
 * Wraps a product token string; construction throws IllegalStateException when it is empty or only
 * whitespace.
 */
package ru.zenvinex.core.main.model

@JvmInline
value class ProductToken(val value: String) {

    init {
        check(value.isNotBlank()) { "Product token cannot be empty" }
    }
}

/*
 * Wraps an email string as a value object; parseOrError returns the first failed validation rule
 * as left, or the address as right.
 */
package value.types

import aggregate.ValueObject
import app.core.InputValidator
import app.functional.left
import app.functional.right

data class EmailAddress(
    val value: String,
) : ValueObject {

    val parts: Parts by lazy {
        val components = value.split('@')
        // Expects exactly one '@': with none, reading parts throws on first access, and for a@b@c
        // the domain is b.
        Parts(local = components[0], domain = components[1])
    }

    @Suppress("NOTHING_TO_INLINE")
    val isValid: Boolean
        inline get() = InputValidator.isEmail(value)

    data class Parts(val local: String, private val domain: String) : ValueObject

    companion object {
        fun parseOrError(email: String) =
            EmailValidationType.findMatching(email)?.let(::left) ?: EmailAddress(email).let(::right)

        fun empty() = EmailAddress("")

        fun of(email: String) = EmailAddress(email)
    }
}

/*
 * Wraps raw phone text as an inline value: digitsOnly and isValid work on its digits, formatted
 * falls back to an empty string when normalizing fails, and parse returns the first failing
 * PhoneValidationType as left or the number as right.
 */
package value.types

import app.core.InputValidator
import app.core.PhoneValidator
import app.functional.Either
import app.functional.left
import app.functional.right
import java.io.Serializable

@JvmInline
value class PhoneNumber(
    val number: String
) : Serializable {

    val digitsOnly: String
        get() = InputValidator.digitsOnly(number)

    val formatted: String
        get() = InputValidator.normalizePhone(number) ?: ""

    val isValid: Boolean
        get() = with(PhoneValidator) { InputValidator.digitsOnly(number).isValidPhone() }

    companion object {
        fun parse(phoneText: String): Either<PhoneValidationType, PhoneNumber> =
            PhoneValidationType.findMatching(phoneText)
                ?.let(::left)
                ?: right(PhoneNumber(phoneText))

        fun empty() = PhoneNumber("")

        fun of(phone: String) = PhoneNumber(phone)
    }
}

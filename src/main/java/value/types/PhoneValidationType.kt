/*
 * Lists phone validation failures in check order; findMatching takes the first match, so blank
 * text gives EMPTY, text whose digits fail PhoneValidator gives SYNTAX, and a valid number gives
 * null.
 */
package value.types

import app.core.InputValidator
import app.core.PhoneValidator

enum class PhoneValidationType {
    EMPTY {
        override fun matches(phoneNumber: String) = phoneNumber.isBlank()
    },
    SYNTAX {
        override fun matches(phoneNumber: String): Boolean =
            !with(PhoneValidator) { InputValidator.digitsOnly(phoneNumber).isValidPhone() }
    };

    abstract fun matches(phoneNumber: String): Boolean

    companion object {
        fun findMatching(phoneNumber: String) =
            entries.firstOrNull { type -> type.matches(phoneNumber) }
    }
}

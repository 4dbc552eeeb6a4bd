/*
 * Lists email validation failures in check order; findMatching returns the first match, so a blank
 * address reports EMPTY rather than SYNTAX and a valid one yields null.
 */
package value.types

import app.core.InputValidator

enum class EmailValidationType {
    EMPTY {
        override fun matches(emailAddress: String) = emailAddress.isBlank()
    },
    SYNTAX {
        override fun matches(emailAddress: String): Boolean =
            !InputValidator.isEmail(emailAddress)
    };

    abstract fun matches(emailAddress: String): Boolean

    companion object {
        fun findMatching(emailAddress: String) =
            entries.firstOrNull { type -> type.matches(emailAddress) }
    }
}

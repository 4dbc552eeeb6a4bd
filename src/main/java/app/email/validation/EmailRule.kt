/*
 * Checks the local part of an email address for suspicious patterns; entry order matters, since
 * the first matching rule is the one reported.
 */
package app.email.validation

import value.types.EmailAddress

enum class EmailRule : EmailValidationRule {
    MORE_THAN_2_CONSECUTIVE_CHARACTERS {
        // A backreference to one character repeated twice more, so "baaab" matches but "baab" does
        // not.
        private val regex = "(.)\\1{2}".toRegex()
        override fun matches(email: EmailAddress): Boolean = regex.containsMatchIn(email.parts.local)
    },
    NO_VOWELS {
        // Anchored at both ends, so the whole local part must lack a, e, i, o and u in any case:
        // "xyz" matches, "xyza" does not.
        private val regex = "^[^aeiou]*\$".toRegex(RegexOption.IGNORE_CASE)
        override fun matches(email: EmailAddress): Boolean = regex.containsMatchIn(email.parts.local)
    },
    MORE_THAN_1_DASH {
        override fun matches(email: EmailAddress): Boolean {
            return email.parts.local.count { it == '-' } > 1
        }
    },
    MORE_THAN_1_UNDERSCORE {
        override fun matches(email: EmailAddress): Boolean {
            return email.parts.local.count { it == '_' } > 1
        }
    },
    ONLY_DIGITS {
        private val regex = "^\\d+\$".toRegex()
        override fun matches(email: EmailAddress): Boolean {
            return regex.containsMatchIn(email.parts.local)
        }
    },
    MORE_THAN_4_CONSECUTIVE_DIGITS {
        private val regex = "\\d{5}".toRegex()
        override fun matches(email: EmailAddress): Boolean {
            return regex.containsMatchIn(email.parts.local)
        }
    };

    abstract fun matches(email: EmailAddress): Boolean
}

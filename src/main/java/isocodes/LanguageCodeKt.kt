/*
 * Wraps a language code; construction throws IllegalStateException unless the code is exactly two
 * ASCII letters.
 */
package isocodes

import java.io.Serializable

/**
 * Двухбуквенный код языка ISO 639-1
 */
@Suppress("KDocMissingDocumentation")
@JvmInline
value class LanguageCode(val code: String) : Serializable {

    init {
        // Case is kept, so "EN" and "en" both pass but compare unequal.
        check(CodePatterns.pattern.matches(code) && code.length == 2) {
            "Невалидный код языка ($code) "
        }
    }

    override fun toString(): String {
        return "LanguageISOa2(code=$code)"
    }
}

package isocodes

import java.io.Serializable

/**
 * Трехбуквенный код валюты ISO 4217
 */
@JvmInline
value class CurrencyCode(private val code: String) : Serializable {

    init {
        // Exactly three letters: "RUB" passes; "RU" or "RUB1" throws IllegalStateException. Case
        // is kept as given.
        val isValid = CodePatterns.pattern.matches(code) && code.length == 3
        check(isValid) {
            "Невалидный код валюты ($code) "
        }
    }

    fun getCode(): String {
        return code
    }

    override fun toString(): String {
        return "CurrencyISOa3(code=$code)"
    }

    companion object {
        /** The code as a CurrencyCode; an invalid one throws. */
        fun requireValid(code: String) = CurrencyCode(code)
    }
}

/** The code when it is a valid ISO 4217 code (three letters), else null. */
fun getValidCurrencyCode(code: String?): String? =
    code?.takeIf { it.length == 3 && CodePatterns.pattern.matches(it) }

package isocodes

import java.io.Serializable

/**
 * Двухбуквенный код страны ISO 3166-1 alpha-2
 */
@JvmInline
value class CountryCode(private val code: String) : Serializable {

    init {
        // Letters only and exactly two, so "RU" passes while "R", "RUS" or "" throw
        // IllegalStateException.
        val isValid = CodePatterns.pattern.matches(code) && code.length == 2
        check(isValid) {
            "Невалидный код страны ($code) "
        }
    }

    fun getCode(): String {
        return code
    }

    override fun toString(): String {
        return "CountryISOa2(code=$code)"
    }

    companion object {
        /** The code as a CountryCode; an invalid one throws. */
        fun requireValid(code: String) = CountryCode(code)

        /** Whether the two name the same country, whatever the letters' case. */
        fun isEqual(first: CountryCode, second: CountryCode) = first.code.equals(second.code, ignoreCase = true)
    }
}

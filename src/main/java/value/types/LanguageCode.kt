package value.types

import app.core.isLatin
import java.io.Serializable

@JvmInline
value class LanguageCode(
    val code: String
) : Serializable {

    /**
     * Non-Latin codes throw IllegalStateException at construction.
     */
    init {
        check(code.isLatin()) {
            "Невалидный код языка ($code) "
        }
    }

    // The string form keeps the ISO 639 name
    override fun toString() = "LanguageISO639(code=$code)"

    companion object {
        /** The code itself, once it passes the check above. */
        fun validate(code: String): String = LanguageCode(code).code

        fun codesEqual(first: String, second: String): Boolean = first.equals(second, ignoreCase = true)
    }
}

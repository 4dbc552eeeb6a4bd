/*
 * Validates and normalizes form input: e-mail, URL, phone formatting, document-number typing,
 * script checks on name fields and Cyrillic-to-Latin transliteration. All patterns are compiled
 * once, when the object is first used, and every call shares them. The plain functions at the end
 * forward to the extensions for callers that pass the value as an argument.
 */
package app.core

import app.traveller.DocumentType
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException
import kotlin.text.Regex

object InputValidator {

    private val EMAIL_PATTERN = Pattern.compile(
            "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" +
                    "\\@" +
                    "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
                    "(" +
                    "\\." +
                    "[a-zA-Z0-9][a-zA-Z0-9\\-]{1,25}" +
                    ")+"
    )

    private val SPECIAL_CHARS = charArrayOf(
            '<',
            '(', '[', '{', '\\', '^', '=', '$', '!', '|', ']', '}', ')', '?', '*', '+', '.', '>'
    )

    private val LATIN_PATTERN: Pattern = Pattern.compile("^[ a-zA-Z]+$")

    private val LATIN_DASH_PATTERN: Pattern = Pattern.compile("^[ a-zA-Z-]+$")

    // some platforms only know the \p{Cyrillic} spelling
    private val CYRILLIC_PATTERN: Pattern = try {
        Pattern.compile("^[ Ëë\\p{IsCyrillic}-]+$")
    } catch (ex: PatternSyntaxException) {
        Pattern.compile("^[ Ëë\\p{Cyrillic}-]+$")
    }

    private val LATIN_OR_CYRILLIC_PATTERN: Pattern = try {
        Pattern.compile("^[ a-zA-ZËë\\p{IsCyrillic}-]+$")
    } catch (ex: PatternSyntaxException) {
        Pattern.compile("^[ a-zA-ZËë\\p{Cyrillic}-]+$")
    }

    /**
     * Keys are only upper-case letters and the dash. 'Ь' maps to an empty string and is dropped,
     * and the dash becomes a space.
     */
    private val CYRILLIC_MAP = mapOf(
            // upper-case
            'А' to "A",
            'Б' to "B",
            'В' to "V",
            'Г' to "G",
            'Д' to "D",
            'Е' to "E",
            'Ё' to "E",
            'Ж' to "ZH",
            'З' to "Z",
            'И' to "I",
            'Й' to "I",
            'К' to "K",
            'Л' to "L",
            'М' to "M",
            'Н' to "N",
            'О' to "O",
            'П' to "P",
            'Р' to "R",
            'С' to "S",
            'Т' to "T",
            'У' to "U",
            'Ф' to "F",
            'Х' to "KH",
            'Ц' to "TS",
            'Ч' to "CH",
            'Ш' to "SH",
            'Щ' to "SHCH",
            'Ы' to "Y",
            'Ъ' to "IE",
            'Ь' to "",
            'Э' to "E",
            'Ю' to "IU",
            'Я' to "IA",
            '-' to " "
    )

    private val URL_REGEX: Regex = Regex(
            "^https?://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]$"
    )

    /**
     * Null or blank input comes back unchanged. An 11-character value starting with 8 gets +7 in
     * place of that 8, so "89161234567" becomes "+79161234567". Any other value gets a leading +
     * unless it already has one.
     */
    fun String?.normalizePhone(): String? {
        val phone = this
        return when {
            phone.isNullOrBlank() -> phone
            phone.startsWith("8") && phone.length == 11 ->
                // entered number is considered as Russian
                "8".toRegex().replaceFirst(phone, "+7")
            phone.startsWith("+") -> phone
            else -> "+$phone"
        }
    }

    fun String?.findDocumentType(countryCode: String?): DocumentType? {
        val number = this ?: return null

        // Spaces, hyphens and '№' are removed first, so "45 06 123456" is tested as "4506123456".
        val normalizedNumber = """[ \-№]""".toRegex().replace(number, "")
        // RU tries the three Russian types in this order, and the first whose pattern is found
        // anywhere in the number wins. Any other code, including null, tries only PASSPORT, and no
        // match gives null.
        val types = when (countryCode) {
            "RU" -> arrayOf(
                    DocumentType.PASSPORT_RU_DOMESTIC,
                    DocumentType.PASSPORT_RU_INTERNATIONAL,
                    DocumentType.BIRTH_CERTIFICATE_RU
            )
            else -> arrayOf(
                    DocumentType.PASSPORT
            )
        }

        types.forEach {
            if (it.pattern.containsMatchIn(normalizedNumber)) {
                return it
            }
        }

        return null
    }

    /**
     * Zero yields "+".
     */
    fun Int.signString() = if (this >= 0) "+" else "-"

    fun String.containsSpecialChar(): Boolean {
        for (i in 0 until length) {
            if (this[i] in SPECIAL_CHARS) {
                return true
            }
        }
        return false
    }

    /**
     * Blank arguments are skipped, so with none left the result is true. Otherwise every remaining
     * string must fully match, and the loop stops at the first failure.
     */
    fun isAllCyrillic(vararg strings: String): Boolean {
        val fields = strings.filterNot { it.isBlank() }

        var matches = true

        for (field in fields) {
            if (!CYRILLIC_PATTERN.matcher(field).matches()) {
                matches = false
                break
            }
        }

        return matches
    }

    /**
     * Checks whether the receiver is a valid e-mail address.
     */
    fun String?.isEmail(): Boolean {
        return this != null && EMAIL_PATTERN.matcher(this).matches()
    }


    /**
     * Checks whether any non-blank value consists only of latin or cyrillic letters.
     *
     * @param strings the strings to check
     */
    fun hasLatinOrCyrillic(vararg strings: String): Boolean {
        // The default is reversed here: no non-blank strings gives false, and one full match is
        // enough.
        val fields = strings.filterNot { it.isBlank() }

        var matches = false

        for (field in fields) {
            if (LATIN_OR_CYRILLIC_PATTERN.matcher(field).matches()) {
                matches = true
                break
            }
        }

        return matches
    }

    /**
     * Same rule as isAllCyrillic, using LATIN_DASH_PATTERN.
     */
    fun isAllLatinWithDash(vararg strings: String): Boolean {
        val fields = strings.filterNot { it.isBlank() }

        var matches = true

        for (field in fields) {
            if (!LATIN_DASH_PATTERN.matcher(field).matches()) {
                matches = false
                break
            }
        }

        return matches
    }

    /**
     * Allows ASCII letters and spaces only, and the empty string fails.
     */
    fun String.isLatin(): Boolean {
        return LATIN_PATTERN.matcher(this).matches()
    }

    /**
     * Zero-pads to the given width: 5 becomes "05", while 123 stays "123".
     */
    fun Int.padNumber(length: Int = 2): String {
        return this.toString().padStart(length, '0')
    }

    /**
     * URL_REGEX is anchored at both ends, so this tests the whole text.
     */
    fun CharSequence?.matchesUrl(): Boolean {
        return this != null && URL_REGEX.containsMatchIn(this)
    }

    fun String.digitsOnly(): String {
        // For example, "+7 (916) 123" becomes "7916123".
        return "[^0-9]".toRegex().replace(this, "")
    }

    /**
     * Replaces upper-case cyrillic letters with their latin transliteration.
     */
    fun String?.transliterate(): String {
        // Null yields an empty string. Unmapped characters, lower-case Cyrillic included, are
        // copied as they are, so "ЩУКА-ЮГ" becomes "SHCHUKA IUG".
        val builder = StringBuilder()

        this?.let {
            for (c in it) {
                val cyrillicLetter = CYRILLIC_MAP[c]
                if (cyrillicLetter != null) {
                    builder.append(cyrillicLetter)
                } else {
                    builder.append(c)
                }
            }
        }

        return builder.toString()
    }

    // The extensions above, for callers that pass the receiver as the first argument.
    @JvmName("normalizePhoneOf") fun normalizePhone(phone: String?) = phone.normalizePhone()
    /**
     * Each wrapper needs a JvmName because an extension compiles to a method that takes its
     * receiver as the first parameter. Without it, that method would clash with the plain function
     * of the same name.
     */
    @JvmName("findDocumentTypeOf") fun findDocumentType(number: String?, countryCode: String?) = number.findDocumentType(countryCode)
    @JvmName("isEmailOf") fun isEmail(text: String?) = text.isEmail()
    @JvmName("digitsOnlyOf") fun digitsOnly(text: String) = text.digitsOnly()
    @JvmName("transliterateOf") fun transliterate(text: String?) = text.transliterate()
}

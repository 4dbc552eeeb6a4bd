/*
 * Extension functions that change the case of leading characters. capitalize and decapitalize
 * change only an ASCII first letter. toSeparatedCase lowercases a leading uppercase run through
 * two private helpers, and asciiToLowerCase lowercases only A–Z.
 */
package text.casing

public fun String.capitalize(): String {
    if (this.isEmpty()) return this
    val first = this[0]
    // A non-ASCII first letter such as 'é' is returned unchanged.
    return if (first in 'a'..'z')
        first.uppercaseChar() + this.substring(1)
    else this
}

public fun String.decapitalize(): String {
    if (this.isEmpty()) return this
    val first = this[0]
    return if (first in 'A'..'Z')
        first.lowercaseChar() + this.substring(1)
    else this
}

// Lowercases a leading run of uppercase characters; when the run is followed by other
// characters, its last uppercase character is kept. With [locale] set, only ASCII
// letters count as uppercase and only they are lowercased.
public fun String.toSeparatedCase(locale: Boolean): String {
    if (isNotEmpty() && isUpperAt(0, locale)) {
        if (length != 1 && isUpperAt(1, locale)) {
            val nonUpper = indices.firstOrNull { !isUpperAt(it, locale) }
            if (nonUpper != null) {
                // For "URLPath", nonUpper is 4, so "URL" becomes "url" and "Path" is kept, giving
                // "urlPath".
                val prefix = substring(0, nonUpper - 1)
                val prefixLower = lowerCaseOrAscii(prefix, locale)
                return prefixLower + substring(nonUpper - 1)
            }
            // Reached when every character is uppercase, so "ABC" becomes "abc".
            return lowerCaseOrAscii(this, locale)
        } else {
            // Only the first character is uppercase here. With locale, only A–Z is lowered;
            // otherwise any uppercase character is.
            return if (locale) decapitalize()
            else if (this.isNotEmpty()) {
                val next = this[0].lowercaseChar()
                next + this.substring(1)
            } else this
        }
    } else return this
}

private fun String.isUpperAt(i: Int, locale: Boolean) = if (!locale) {
    get(i).isUpperCase()
} else {
    get(i) in 'A'..'Z'
}

private fun lowerCaseOrAscii(s: String, locale: Boolean) = if (!locale) {
    s.lowercase()
} else {
    s.asciiToLowerCase()
}

public fun String.asciiToLowerCase(): String {
    val stringBuilder = StringBuilder(length)
    for (i in 0 until length) {
        val c = this[i]
        stringBuilder.append(if (c in 'A'..'Z') c.lowercaseChar() else c)
    }
    return stringBuilder.toString()
}

/*
 * Small regex helpers for match groups and for ASCII-letter or digit checks.
 */
package app.core

import kotlin.text.MatchResult

private val DIGITS_REGEX = "[0-9]+".toRegex()
private val LATIN_REGEX = "^[A-Za-z]+$".toRegex()

fun MatchResult.getGroup(index: Int): String {
    return groupValues[index]
}

fun String.isLatin(): Boolean {
    return LATIN_REGEX.containsMatchIn(this)
}

/**
 * True when any digit occurs, as in "a1".
 */
fun String.isNumeric(): Boolean {
    return DIGITS_REGEX.containsMatchIn(this)
}

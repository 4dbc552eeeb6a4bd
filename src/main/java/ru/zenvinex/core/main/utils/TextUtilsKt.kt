/*
 * Case, blank and comparison helpers for strings and builders.
 */
package ru.zenvinex.core.main.utils

import java.util.Locale

/**
 * Appends only to a builder that already has text, so a separator never leads.
 */
fun StringBuilder.appendIfNotEmpty(string: String): StringBuilder {
    if (this.isNotEmpty()) {
        this.append(string)
    }
    return this
}

fun String.toSentenceCase(): String {
    // Lowercases everything, then capitalizes only the first character: "hELLO wORLD" becomes
    // "Hello world".
    return lowercase().replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
}

fun String.toTitleCase(): String {
    // The zero-width split cuts after word boundaries and non-letters, so each word starts a
    // piece: "hello-world" becomes "Hello-World".
    return this.lowercase().split("(?<=\\b|[^\\p{L}])".toRegex()).joinToString("") {
        it.replaceFirstChar { firstChar ->
            if (firstChar.isLowerCase()) firstChar.titlecase(Locale.getDefault()) else firstChar.toString()
        }
    }
}

fun CharSequence?.isNotNullOrEmpty(): Boolean {
    return !isNullOrEmpty()
}

infix fun String.equalsIgnoreCase(other: String?): Boolean {
    return this.equals(other, ignoreCase = true)
}

/**
 * A null other gives true.
 */
infix fun String.notEqualsIgnoreCase(other: String?): Boolean {
    return !this.equalsIgnoreCase(other)
}

fun String?.nullIfBlank(): String? {
    return if (this.isNullOrBlank()) null else this
}

fun String.toLowerCaseEnglish(): String {
    // A fixed locale keeps the result the same on every device locale.
    return lowercase(Locale.ENGLISH)
}

fun String.capitalizeFirstLetter(): String {
    return replaceFirstChar { char ->
        if (char.isLowerCase()) {
            char.titlecase(Locale.getDefault())
        } else {
            char.toString()
        }
    }
}

fun String.decapitalizeFirstLetter(): String {
    return replaceFirstChar { char ->
        if (char.isLowerCase()) {
            char.titlecase(Locale.getDefault())
        } else {
            char.toString()
        }
    }
}

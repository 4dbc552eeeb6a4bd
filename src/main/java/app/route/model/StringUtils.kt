/*
 * requireText returns its input unchanged, and hasText treats a whitespace-only string as text.
 */
package app.route.model

fun requireText(text: String): String { return text }

fun hasText(text: String): Boolean { return text.length > 0 }

/*
 * Marks the first place where a query occurs in a text with the given span and returns a Spanned.
 * The match is searched in the lowercased text. When there is no match, the text is empty or the
 * match would be empty, a plain SpannableString is returned.
 */
package app.suggests.ui

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned

fun highlight(
    text: String,
    highlight: String,
    highlightSpan: Any
): Spanned {
    // For example, "Berlin" with "ber" gives start 0 and end 3, which covers "Ber".
    val rawStart = text.lowercase().indexOf(highlight)
    val rawEnd = rawStart + highlight.length
    val start = rawStart
    // A match that would run past the text length collapses to an empty range, so no span is set.
    val end = if (rawEnd > text.length) rawStart else rawEnd

    return when {
        start < 0 -> SpannableString(text)
        text.isEmpty() -> SpannableString(text)
        // This also covers an empty highlight, for which indexOf returns 0 and end equals start.
        end == start -> SpannableString(text)
        else -> Spannable.Factory.getInstance().newSpannable(text).apply {
            setSpan(highlightSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}

/*
 * Replaces each inserted chunk of text with InputValidator's transliteration of it.
 */
package ui.filter

import android.text.InputFilter
import android.text.Spanned
import app.core.InputValidator

/**
 * Input filter that passes typed text through [InputValidator.transliterate].
 */
class SanitizingInputFilter : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int,
    ): CharSequence {
        // The result is never null, so Android always replaces the inserted range; an empty
        // source, as on deletion, yields empty text.
        if (source.isNullOrEmpty()) return ""
        return with(InputValidator) { source.toString().transliterate() }
    }
}

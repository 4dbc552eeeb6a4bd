/*
 * An Android input filter that strips whitespace from inserted text.
 */
package text.filter

import android.text.InputFilter
import android.text.Spanned

class CharStripFilter : InputFilter {

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // A null source gives false here, so the filter returns null and accepts the input.
        val containsFilteredChar = source?.any { it.isWhitespace() } == true

        // null keeps the input unchanged; otherwise the matching chars are dropped
        return if (containsFilteredChar) {
            // The result replaces the inserted text, e.g. pasting "a b" inserts "ab".
            source.toString().filterNot { it.isWhitespace() }
        } else {
            null
        }
    }

}

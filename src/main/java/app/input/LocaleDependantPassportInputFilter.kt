package app.input

import android.text.InputFilter
import android.text.Spanned

/**
 * Lets into a document number only letters (of whatever alphabet the user's locale types) and
 * digits; anything else typed or pasted is dropped.
 */
class LocaleDependantPassportInputFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val allowed = source.subSequence(start, end).filter { it.isLetterOrDigit() }
        return if (allowed.length == end - start) null else allowed
    }
}

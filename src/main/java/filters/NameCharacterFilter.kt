package filters

import android.text.InputFilter
import android.text.Spanned

/** Lets only letters, spaces, hyphens, dots and apostrophes into a card holder's name. */
class NameCharacterFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val typed = source.subSequence(start, end)
        val kept = typed.filter { it.isLetter() || it == ' ' || it == '-' || it == '.' || it == '\'' }
        return if (kept.length == typed.length) null else kept
    }
}

package app.ext2

import android.text.InputFilter
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged

/** A character a passenger name may not hold: anything but a letter, a space, a hyphen or an apostrophe. */
fun isRestrictedNameSymbol(symbol: Char): Boolean = !(symbol.isLetter() || symbol == ' ' || symbol == '-' || symbol == '\'')

/**
 * Keeps restricted characters out of a name field (other filters stay) and reports each change of
 * its text to onChanged.
 */
fun EditText.bindNameInput(isRestricted: (Char) -> Boolean, onChanged: (String?) -> Unit) {
    filters += InputFilter { source, start, end, _, _, _ ->
        val allowed = source.subSequence(start, end).filterNot(isRestricted)
        if (allowed.length == end - start) null else allowed
    }
    doAfterTextChanged { onChanged(it?.toString()) }
}

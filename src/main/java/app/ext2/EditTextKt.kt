/*
 * Extensions for text views and fields: a watcher that strips rejected characters while keeping
 * the cursor in place, colored appending, editing with a watcher detached, focus moves between
 * fields, all-caps filters using the keyboard's locale, and a setter that skips unchanged text.
 */
package app.ext2

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.core.widget.TextViewCompat

/**
 * needFilter returns true for characters to drop; doAfter receives the resulting text after every
 * edit, whether or not anything was dropped.
 */
fun EditText.addFilteredTextWatcher(
    needFilter: (Char) -> Boolean,
    doAfter: (String?) -> Unit
) = addTextChangedListener(
    object : TextWatcher {

        private var isUpdating = false

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(editable: Editable?) {
            if (isUpdating) return
            // The rewrite runs only when some character needs filtering. setText re-enters this
            // watcher, but that pass returns at once, so it does not loop.
            editable?.firstOrNull { needFilter(it) }?.let {
                val sText = editable
                val sTextBufferFixed = StringBuilder()
                // Read before setText replaces the text.
                val cursorPos = this@addFilteredTextWatcher.selectionEnd
                for (i in sText.indices) {
                    if (!needFilter(sText[i])) {
                        sTextBufferFixed.append(sText[i])
                    }
                }
                // Each dropped character before the cursor shifts it left by one: keeping only
                // digits, "1a2b3" with the cursor at 4 drops 'a' and 'b' before it, giving "123"
                // with the cursor at 2.
                var removeCount = 0
                for (i in sText.toString().take(cursorPos)) {
                    if (needFilter(i)) {
                        removeCount++
                    }
                }
                val newCursorPos = cursorPos - removeCount
                val textResult =
                    if (newCursorPos < 0) sTextBufferFixed.length else newCursorPos
                val finalString = sTextBufferFixed.toString()
                isUpdating = true
                try {
                    this@addFilteredTextWatcher.setText(finalString)
                } finally {
                    isUpdating = false
                }
                this@addFilteredTextWatcher.setSelection(textResult)
                // doAfter receives the filtered string, not the text as typed.
                doAfter(finalString)
                return
            }
            doAfter(editable?.toString())
        }
    }
)

fun TextView.appendColoredText(
    text: String,
    color: Int
) {
    val spannableText = SpannableString.valueOf(text)
    spannableText.setSpan(
        ForegroundColorSpan(color), 0, text.length,
        0
    )
    append(spannableText)
}

fun TextView.updateWithoutListener(
    textWatcher: TextWatcher,
    codeBlock: TextView.() -> Unit
) {
    // codeBlock runs while the watcher is detached, so its own text changes never reach that
    // watcher.
    removeTextChangedListener(textWatcher)
    codeBlock()
    addTextChangedListener(textWatcher)
}

fun EditText.doOnFocusLost(action: EditText.() -> Unit) {
    // Here this is the EditText receiver, not the view parameter; action runs each time focus is
    // lost.
    setOnFocusChangeListener { view: View, hasFocus: Boolean ->
        if (!hasFocus) action.invoke(this)
    }
}

fun EditText.focusNextView(rootView: ViewGroup) {
    rootView
        .findViewById<View?>(nextFocusForwardId)
        ?.also { view -> (view.isEnabled && view.isFocusable).takeIf { it }?.let { view.requestFocus() } }
}

/**
 * From Oreo on, capitalisation follows the locale of the active keyboard subtype, falling back to
 * English.
 */
fun Context.getAllCapsFilters() = if (AndroidVersions.isOreoOrLater()) {
    arrayOf(InputFilter.AllCaps(getCurrentLocale()))
} else {
    @Suppress("DEPRECATION")
    arrayOf(InputFilter.AllCaps())
}

fun EditText.setNextFocusOnAction(nextView: EditText) {
    setOnEditorActionListener { textView: TextView, i: Int, keyEvent: KeyEvent? ->
        if (i == EditorInfo.IME_ACTION_NEXT && nextView.isAttachedToWindow) {
            nextView.requestFocus()
            true
        } else {
            false
        }
    }
}

fun isNumericChar(symbol: Char): Boolean {
    // Any Unicode digit and every '.' pass, so each character of "1.2.3" counts as numeric.
    return symbol == '.' || symbol.isDigit()
}

fun TextView.setDrawables(@DrawableRes left: Int = 0, @DrawableRes top: Int = 0, @DrawableRes right: Int = 0, @DrawableRes bottom: Int = 0) {
    setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
}

fun TextView.setTextAppearance(@StyleRes resId: Int) = TextViewCompat.setTextAppearance(this, resId)

/**
 * Null counts as empty, and setTextKeepState runs only on a real change, so equal text fires no
 * watchers.
 */
fun TextView.setTextIfChanged(text: String?) {
    val oldText = this.text.toString()
    val newText = text ?: ""
    if (oldText != newText) {
        setTextKeepState(newText)
    }
}

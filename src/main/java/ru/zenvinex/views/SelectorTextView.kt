/*
 * A text view that shows one entry of an XML text array chosen by selectedIndex. The setter
 * accepts only an index that exists in the array; it then stores the index, notifies the listener
 * and replaces the text.
 */
package ru.zenvinex.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.ext2.obtainAttributes
import app.resources.SelectorStyleableRes

class SelectorTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    val array: Array<CharSequence>?

    var onSelectedIndexListener: ((Int) -> Unit)? = null

    var selectedIndex: Int = 0
        set(value) {
            // For example, entries [X, A, B] become [A, B]: selectedIndex = 1 shows B, while 2, -1
            // or a null array leave the index and text unchanged. The start value 0 does not run
            // the setter, so no text is set at construction.
            val charSequence = array?.getOrNull(value)
            if (charSequence != null) {
                field = value
                onSelectedIndexListener?.invoke(value)
                text = charSequence
            }
        }

    init {
        with(obtainAttributes(attrs, SelectorStyleableRes.SelectorTextView)) {
            // The first entry of the text array is skipped
            array = getTextArray(SelectorStyleableRes.SelectorTextView_entries)?.drop(1)?.toTypedArray()
            recycle()
        }
    }
}

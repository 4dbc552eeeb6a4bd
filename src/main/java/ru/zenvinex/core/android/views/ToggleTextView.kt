/*
 * A text view that shows one of two strings depending on its selected state. Both strings are read
 * once from styled attributes, a blank value falls back to a default string, and each setSelected
 * call swaps the text.
 */
package ru.zenvinex.core.android.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.ext2.ResourceUtils
import app.ext2.obtainAttributes
import text.DialogStrings
import text.ResourceIds

class ToggleTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val unselectedText: String
    private val selectedText: String

    init {
        val styledAttributes = obtainAttributes(attrs, ResourceIds.toggleTextViewStyleable)
        // A blank or whitespace-only value counts as missing and is replaced by the default.
        unselectedText = ResourceUtils.getStringFromTypedArray(
            context,
            styledAttributes,
            ResourceIds.unselectedTextAttr
        ).takeUnless { it.isBlank() }
            ?: context.getString(DialogStrings.defaultUnselectedText)
        selectedText = ResourceUtils.getStringFromTypedArray(
            context,
            styledAttributes,
            ResourceIds.selectedTextAttr
        ).takeUnless { it.isBlank() }
            ?: context.getString(DialogStrings.defaultSelectedText)
        styledAttributes.recycle()
    }

    override fun setSelected(selected: Boolean) {
        // The super call comes first, so the selected state is updated before the text changes.
        super.setSelected(selected)
        text = if (selected) selectedText else unselectedText
    }

    /**
     * Placed after the strings are assigned, so the first text matches the current selected state.
     */
    init {
        text =
            if (isSelected) selectedText else unselectedText
    }
}

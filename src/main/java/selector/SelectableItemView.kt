package selector

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView

/** One choice of a selector row: a title over a description; the selector marks it selected. */
class SelectableItemView(context: Context) : LinearLayout(context) {

    private val title = TextView(context)
    private val description = TextView(context)

    init {
        orientation = VERTICAL
        addView(title)
        addView(description)
    }

    fun setTitle(text: CharSequence) {
        title.text = text
    }

    fun setDescription(text: CharSequence) {
        description.text = text
    }
}

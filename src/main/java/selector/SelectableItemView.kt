package selector

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView

/** One choice of a selector row: a title over a description, padded from the choice beside it; the selector marks it selected. */
class SelectableItemView(context: Context) : LinearLayout(context) {

    private val title = TextView(context)
    private val description = TextView(context)

    init {
        orientation = VERTICAL
        (resources.displayMetrics.density * 8).toInt().let { setPadding(it, it, it, it) }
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

/*
 * Provides the shared layout for a search history row: it inflates the item binding into this view
 * with the SearchHistoryItem default style and gives subclasses one helper for showing date text.
 */
package ru.zenvinex.mainscreen.history

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.TextView
import app.ext2.getLayoutInflater
import resources.R
import ru.zenvinex.app.databinding.ItemMainSearchHistoryBinding
import text.asResourceText
import app.core.text.Text

open class BaseSearchHistoryItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr, R.style.SearchHistoryItem) {

    protected val ui: ItemMainSearchHistoryBinding =
        ItemMainSearchHistoryBinding.inflate(context.getLayoutInflater(), this)

    /**
     * Resolves the Text against this view's resources before assigning it, so subclasses pass
     * unresolved Text values.
     */
    protected fun bindSearchDates(view: TextView, searchDatesText: Text) {
        view.text = asResourceText(searchDatesText, resources)
    }
}

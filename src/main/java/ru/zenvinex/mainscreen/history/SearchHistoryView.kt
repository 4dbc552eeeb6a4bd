/*
 * A card that lists search history rows and reports taps on them. setHistory reconciles the
 * children of recentList with the given list, reusing existing rows, appending missing ones and
 * removing leftovers. Each row's click goes through dispatchItemTap, which passes the tapped row's
 * record to onItemTapListener.
 */
package ru.zenvinex.mainscreen.history

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.core.view.iterator
import app.ext2.getLayoutInflater
import app.search4.SearchRecordWithDates
import ru.zenvinex.app.databinding.BlockSearchHistoryBinding
import ru.zenvinex.core.main.utils.cast
import app.search.history.SearchHistoryRecord

class SearchHistoryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    var onItemTapListener: ((SearchHistoryRecord) -> Unit)? = null

    private val binding: BlockSearchHistoryBinding =
        BlockSearchHistoryBinding.inflate(context.getLayoutInflater(), this)

    fun setHistory(historyItems: List<SearchRecordWithDates>) {
        val recentList: LinearLayout = binding.recentList
        // Reuses existing item views, adds missing ones and removes the extra ones
        recentList.iterator().let { iterator ->
            for (item in historyItems) {
                // The androidx iterator reads children live, so a row added here is what the
                // following next() returns. For example, with 2 rows and 3 items, the third pass
                // appends a row and binds it.
                if (!iterator.hasNext()) {
                    recentList.addView(SearchHistoryItemView(recentList.context))
                }
                // Assumes every child of recentList is a SearchHistoryItemView; any other view
                // would fail the cast.
                val searchHistoryItemView: SearchHistoryItemView = iterator.next().cast()
                searchHistoryItemView.setOnClickListener { dispatchItemTap(it) }
                searchHistoryItemView.item = item
            }
            // Drops rows beyond the list length: with 3 rows and 1 item, this removes the last
            // two, each remove deleting the child just returned by next.
            while (iterator.hasNext()) {
                iterator.next()
                iterator.remove()
            }
        }
    }

    private fun dispatchItemTap(view: View) {
        // Taps on views that are not item rows, or rows with no item yet, are ignored.
        val baseHistory = view as? SearchHistoryItemView
        val item = baseHistory?.item
        if (item != null) {
            onItemTapListener?.invoke(item.record)
        }
    }
}

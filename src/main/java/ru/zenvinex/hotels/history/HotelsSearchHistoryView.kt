/*
 * Shows a card that lists search history entries and reports which one the user tapped. The layout
 * is inflated in init. setHistory rebuilds the list with one HistoryItemView per entry. Each
 * item's click goes through onItemClicked, which passes that entry's historyItem to
 * onItemTapListener.
 */
package ru.zenvinex.hotels.history

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView
import rw.ViewBindingLazy
import search.history.ui.HotelSearchHistoryEntry
import obmeren.HistoryItemView
import app.resources.LayoutIds
import ru.zenvinex.app.databinding.BlockSearchHistoryBinding
import ru.zenvinex.mainflow.search.history.data_impl.HotelsSearchHistoryItem

class HotelsSearchHistoryView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    var onItemTapListener: ((HotelsSearchHistoryItem) -> Unit)? = null
    private val ui by ViewBindingLazy { BlockSearchHistoryBinding.bind(it) }

    init {
        View.inflate(context, LayoutIds.blockSearchHistory, this)
    }

    /**
     * Ignores views that are not HistoryItemViews, items with no entry and a missing listener.
     */
    private fun onItemClicked(v: View) {
        (v as? HistoryItemView)?.run {
            item?.run {
                onItemTapListener?.invoke(historyItem)
            }
        }
    }

    fun setHistory(historyItems: List<HotelSearchHistoryEntry>) {
        ui.recentList.run {
            // Clearing first makes repeated calls replace the list instead of appending to it. An
            // empty list leaves it blank.
            removeAllViews()
            historyItems.forEach { entry ->
                HistoryItemView(context).apply {
                    setOnClickListener(::onItemClicked)
                    item = entry
                }.also { addView(it) }
            }
        }
    }
}

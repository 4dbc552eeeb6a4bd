/*
 * Builds a HistoryItemHolder for every row, passing along the fragment's injected router; every
 * view type shares this one holder.
 */
package bonus.history

import android.view.ViewGroup
import app.lists.ui.ItemAdapter
import app.lists.ui.ItemViewHolder
import ru.zenvinex.api.remote.models.bonus.LogItem

internal class HistoryAdapter(items: List<LogItem>, private val fragment: BonusHistoryFragment) :
    ItemAdapter<LogItem>(
        items
    ) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<LogItem> =
        HistoryItemHolder(parent, fragment.router)
}

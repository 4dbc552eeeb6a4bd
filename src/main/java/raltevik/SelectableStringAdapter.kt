/*
 * Shows a string list with single selection, building each row with SingleSelectionDelegate and
 * the given item view adapter.
 */
package raltevik

import android.view.ViewGroup
import app.lists.ui.SingleSelectionAdapter
import app.lists.ui.SingleSelectionDelegate
import app.lists.ui.ItemViewHolder

internal class SelectableStringAdapter(
    items: List<String>,
    private val onItemClick: (Int) -> Unit,
    private val viewAdapter: SingleSelectionDelegate.ItemViewAdapter<String>
) : SingleSelectionAdapter<String>(items) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<String> =
        SingleSelectionDelegate(
            parent = parent,
            onItemClick = { item -> onItemClick.invoke(getItems().indexOf(item)) },
            itemViewAdapter = viewAdapter
        )
}

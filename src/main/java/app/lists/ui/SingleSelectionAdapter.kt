/*
 * Tracks at most one selected row, with NO_POSITION meaning none, and passes a match flag to
 * bindItemWithSelection.
 */
package app.lists.ui

import androidx.recyclerview.widget.RecyclerView.NO_POSITION
import app.ui2.ItemViewModel

abstract class SingleSelectionAdapter<Item>(items: List<Item>?) : ItemAdapter<Item>(items) {

    private var selectedPosition = NO_POSITION

    override fun onBindViewHolder(holder: ItemViewHolder<Item>, position: Int) {
        val item = getItems()[position]
        if (holder is Callback<*>) {
            val viewModel = getViewModel(item)
            viewModel?.setItem(item)
            @Suppress("UNCHECKED_CAST")
            (holder as Callback<ItemViewModel<Item>>).onResult(viewModel)
        }
        holder.bindItemWithSelection(item, selectedPosition == position)
    }

    override fun setItems(list: List<Item>?) {
        // Reset before super.setItems so the full redraw it triggers shows no selection.
        selectedPosition = NO_POSITION
        super.setItems(list)
    }

    fun selectPosition(position: Int) {
        val previousPosition = selectedPosition
        selectedPosition = position
        // Only the old and new rows are redrawn. Moving from 2 to 5 notifies 2 and then 5.
        // selectPosition(NO_POSITION) clears the selection and notifies just the old row.
        if (previousPosition != NO_POSITION) {
            notifyItemChanged(previousPosition)
        }
        if (position != NO_POSITION) {
            notifyItemChanged(position)
        }
    }

}

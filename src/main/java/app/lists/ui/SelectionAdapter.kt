/*
 * Adds multi-selection to ItemAdapter by tracking selected rows by index and passing each row's
 * flag to bindItemWithSelection.
 */
package app.lists.ui

abstract class SelectionAdapter<Item>(items: List<Item>? = null) : ItemAdapter<Item>(items) {

    /**
     * Stores positions, not items. setItems clears them, but edits made through getItems leave
     * indexes pointing at whatever now sits there.
     */
    private val selectedPositions = mutableSetOf<Int>()

    override fun onBindViewHolder(holder: ItemViewHolder<Item>, position: Int) {
        val item = getItems()[position]
        if (holder is Callback<*>) {
            val viewModel = getViewModel(item)
            viewModel?.setItem(item)
            @Suppress("UNCHECKED_CAST") (holder as Callback<Any?>).onResult(viewModel)
        }
        holder.bindItemWithSelection(item, selectedPositions.contains(position))
    }

    override fun setItems(list: List<Item>?) {
        // No notify here, because super.setItems redraws every row anyway.
        clearSelection(false)
        super.setItems(list)
    }

    fun clearSelection(notify: Boolean = true) {
        selectedPositions.clear()
        if (notify) {
            notifyItemRangeChanged(0, getItems().size)
        }
    }

    fun selectAll() {
        clearSelection(false)
        selectedPositions.addAll(getItems().indices)
        notifyItemRangeChanged(0, getItems().size)
    }

    fun toggleSelection(position: Int) {
        // remove returns false when the index is absent, so one call flips it. For example, {2}
        // toggled at 2 gives {}, and toggled at 3 gives {2, 3}.
        if(!selectedPositions.remove(position)) selectedPositions.add(position)
        notifyItemChanged(position)
    }

    fun selectPositions(indexes: List<Int>) {
        // Notifying clear first redraws all rows, so rows that were selected before are unselected
        // on screen.
        clearSelection()
        selectedPositions.addAll(indexes)
        selectedPositions.forEach { position -> notifyItemChanged(position) }
    }

}

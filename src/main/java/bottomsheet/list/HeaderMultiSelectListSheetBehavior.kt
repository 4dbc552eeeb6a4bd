/*
 * Adds a header row at index 0 that selects or clears every other item of a multi-select sheet. A
 * headerActive flag mirrors row 0's selection. Item clicks go through the parent and then
 * recompute the flag, while header clicks replace the whole selection.
 */
package bottomsheet.list

import androidx.recyclerview.widget.RecyclerView
import app.lists.ui.SelectionAdapter as AppRecyclerViewAdapterWithMultiSelection
import app.lists.ui.ItemViewHolder

class HeaderMultiSelectListSheetBehavior<T>(
  items: List<T>,
  private val headerItem: T,
  itemViewAdapter: ItemViewAdapter<T>,
  initialSelectedItems: List<T>?,
  onItemsSubmit: (List<T>) -> Unit,
) : MultiSelectListSheetBehavior<T>(
  items.toMutableList().apply { add(0, headerItem) },
  itemViewAdapter,
  initialSelectedItems,
  onItemsSubmit,
) {

  // Uses the constructor's list, which has no header, and compares counts only: with three items
  // and three initial selections the header starts active.
  private var headerActive = initialSelectedItems != null && items.size == initialSelectedItems.size

  // Each read toggles row 0 while headerActive is true.
  override val adapter: RecyclerView.Adapter<ItemViewHolder<T>>
    get() = super.adapter.apply {
      if (headerActive) {
        (this as AppRecyclerViewAdapterWithMultiSelection<T>).toggleSelection(0)
      }
    }

  override fun onItemClick(item: T) {
    if (item == headerItem) {
      onHeaderClicked()
    } else {
      super.onItemClick(item)
      updateHeaderState()
    }
  }

  private fun onHeaderClicked() {
    setHeaderActive(!headerActive)
    if (headerActive) {
      selectedItems.clear()
      // Here items is the inherited list with the header first, so drop(1) yields the real items.
      selectedItems.addAll(items.drop(1))

      multiSelectAdapter.selectAll()
    } else {
      selectedItems.clear()

      multiSelectAdapter.clearSelection()
    }
  }

  private fun setHeaderActive(value: Boolean) {
    if (headerActive != value) {
      headerActive = value

      multiSelectAdapter.toggleSelection(0)
    }
  }

  private fun updateHeaderState() {
    // With four rows, three selected real items activate the header.
    setHeaderActive(selectedItems.size == items.size - 1)
  }
}

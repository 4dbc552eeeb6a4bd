/*
 * Shows a single-choice list in a bottom sheet. The selection adapter builds one row holder per
 * item, and each row asks the item view adapter for its icon and texts. A row click stores the
 * item, reports it, highlights its position and, when autoCancel is set, closes the sheet. The
 * submit action reports the stored item again and closes the sheet, and it does nothing when no
 * item is selected. selectedItem is the state shared by the click path and the submit path.
 */
package bottomsheet.list

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ext2.SelectableBackgroundUtils
import app.lists.ui.ItemViewHolder
import app.lists.ui.SingleSelectionAdapter
import bottomsheet.list.ListSheetBehavior.ItemViewAdapter
import by.kirich1409.viewbindingdelegate.LazyViewBindingProperty
import ru.zenvinex.bottomsheetpopup.R
import ru.zenvinex.bottomsheetpopup.databinding.BspSingleItemBottomSheetBinding

internal open class ItemPickerSheet<T : Any>(
    items: List<T>,
    itemViewAdapter: ItemViewAdapter<T>,
    private val onItemSelect: ((T) -> Unit)? = null,
    private var selectedItem: T? = null,
    private val autoCancel: Boolean = true,
) : ListSheetBehavior<T>(items, itemViewAdapter) {

    val selectionAdapter: SingleSelectionAdapter<T> = object : SingleSelectionAdapter<T>(items) {
        override fun onCreateViewHolder(parent: ViewGroup, type: Int): SingleItemViewHolder<T> {
            // Each holder gets onItemClick as its click callback, so row clicks come back into
            // this sheet.
            return SingleItemViewHolder(parent, ::onItemClick, itemViewAdapter)
        }
    }.apply {
        // Marks the initial selection. A null selectedItem, or one absent from items, gives
        // indexOf -1.
        selectPosition(items.indexOf(selectedItem))
    }

    override val adapter: RecyclerView.Adapter<ItemViewHolder<T>>
        get() = selectionAdapter

    override fun onSubmitClick() {
        // When an item is selected, submitting closes the sheet whatever autoCancel is set to.
        selectedItem?.let { item -> onItemSelect?.invoke(item); getCancelAction()() }
    }

    protected open fun onItemClick(item: T) {
        selectedItem = item
        onItemSelect?.invoke(item)
        // indexOf finds the first equal element, so if items has duplicates, the first of them is
        // highlighted.
        val position = items.indexOf(item)
        selectionAdapter.selectPosition(position)
        if (autoCancel) {
            // getCancelAction() returns a function, and the trailing () invokes it.
            getCancelAction()()
        }
    }

    class SingleItemViewHolder<T : Any>(
        parent: ViewGroup,
        private val onItemClick: (T) -> Unit,
        private val itemViewAdapter: ItemViewAdapter<T>,
    ) : ItemViewHolder<T>(parent, R.layout.bsp_single_item_bottom_sheet) {

        private val ui: BspSingleItemBottomSheetBinding by LazyViewBindingProperty { viewHolder: RecyclerView.ViewHolder ->
            BspSingleItemBottomSheetBinding.bind(viewHolder.itemView)
        }

        override fun bindItemWithSelection(item: T, isSelected: Boolean) {
            super.bindItemWithSelection(item, isSelected)
            with(ui) {
                // Selected rows get a fixed color background. Other rows get the resource id that
                // SelectableBackgroundUtils gives for this layout.
                itemLayout.setBackgroundResource(
                    if (isSelected) R.color.secondary_w else SelectableBackgroundUtils.getSelectableItemBackgroundResId(itemLayout),
                )
                val hasStartImage = itemViewAdapter.bindStartImage(item, leadingIcon)
                // The group holding the leading icon is hidden when bindStartImage reports that no
                // image was bound.
                groupView.visibility = if (hasStartImage) View.VISIBLE else View.GONE

                val title = itemViewAdapter.getTitle(item)
                // Each text view is set to GONE when its value is null, so missing lines take no
                // space.
                titleText.visibility = if (title != null) View.VISIBLE else View.GONE
                titleText.text = title

                val subtitle = itemViewAdapter.getSubtitle(item)
                primaryText.visibility = if (subtitle != null) View.VISIBLE else View.GONE
                primaryText.text = subtitle

                val caption = itemViewAdapter.getCaption(item)
                secondaryText.visibility = if (caption != null) View.VISIBLE else View.GONE
                secondaryText.text = caption
                // INVISIBLE keeps the trailing icon's space, so a row's layout does not shift when
                // its selection changes.
                trailingIcon.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
                // The listener is set again on every bind, so a reused holder reports the item it
                // currently shows.
                itemLayout.setOnClickListener {
                    onItemClick(item)
                }
            }
        }
    }
}

/*
 * View holder for one row of a single-choice list. It fills the icon, title, subtitle and caption
 * through an ItemViewAdapter. The selected row, given by the isSelected argument, is marked with a
 * highlight background and a visible check icon. Clicking the row passes its item to onItemClick.
 */
package app.lists.ui

import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.ext2.getSelectableItemBackgroundResId
import by.kirich1409.viewbindingdelegate.viewBinding
import ru.zenvinex.core.android.databinding.SingleSelectionItemLayoutBinding
import text.ColorResources
import text.LayoutIds

class SingleSelectionDelegate<T : Any>(
    parent: ViewGroup,
    private val onItemClick: (T) -> Unit,
    private val itemViewAdapter: ItemViewAdapter<T>
) : ItemViewHolder<T>(parent, LayoutIds.singleSelectionItemLayout) {

    private val ui: SingleSelectionItemLayoutBinding by viewBinding(SingleSelectionItemLayoutBinding::bind)

    override fun bindItemWithSelection(item: T, isSelected: Boolean) {
        super.bindItemWithSelection(item, isSelected)
        ui.container.run {
            setBackgroundResource(
                if (isSelected) {
                    ColorResources.selectedItemBackground
                } else {
                    getSelectableItemBackgroundResId()
                }
            )

            // bindStartImage's result, false unless overridden, decides whether the selection
            // group is shown.
            val startVisible = itemViewAdapter.bindStartImage(item, ui.icon)
            ui.selectionGroup.isVisible = startVisible

            val title: String? = itemViewAdapter.getTitle(item)
            // A null title, subtitle or caption hides its view instead of showing empty text.
            ui.title.isVisible = title != null
            ui.title.text = title

            val subtitle: String? = itemViewAdapter.getSubtitle(item)
            ui.subtitle.isVisible = subtitle != null
            ui.subtitle.text = subtitle

            val caption: String? = itemViewAdapter.getCaption(item)
            ui.value.isVisible = caption != null
            ui.value.text = caption

            // The check icon is made invisible rather than gone, so it keeps its space and the row
            // layout does not shift when the selection changes.
            ui.checkIcon.isInvisible = !isSelected
            // The listener is replaced on each bind, so a click always reports the item bound to
            // the row now.
            setOnClickListener { onItemClick(item) }
        }
    }

    interface ItemViewAdapter<T : Any> {
        fun bindStartImage(item: T, imageView: ImageView): Boolean = false
        fun getTitle(item: T): String?
        fun getSubtitle(item: T): String? = null
        fun getCaption(item: T): String? = null
    }
}

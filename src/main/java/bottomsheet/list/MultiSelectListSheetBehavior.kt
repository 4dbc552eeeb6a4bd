/*
 * Shows items as checkable rows and collects the checked ones for submission. The selection is
 * held twice, in the selectedItems set and in the adapter's selected positions, and onItemClick
 * changes both. indexByItem turns an item into its position for the adapter. View holders call
 * back through a bound reference to onItemClick, so a subclass override receives row clicks. On
 * submit the set is passed out in insertion order and the cancel action is run.
 */
package bottomsheet.list

import android.content.res.ColorStateList
import android.view.Gravity
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ext2.SelectableBackgroundUtils
import app.res.DatePickerDefaults
import app.res.IntResourceIds
import app.ui.colors.getColor
import app.viewbinding.LazyViewBinding
import ru.zenvinex.bottomsheetpopup.databinding.BspItemBottomSheetBinding
import app.lists.ui.SelectionAdapter as AppRecyclerViewAdapterWithMultiSelection
import app.lists.ui.ItemViewHolder

open class MultiSelectListSheetBehavior<T>(
  items: List<T>,
  itemViewAdapter: ItemViewAdapter<T>,
  initialSelectedItems: List<T>?,
  private val onItemsSubmit: (List<T>) -> Unit,
) : ListSheetBehavior<T>(items, itemViewAdapter) {

  /**
   * Equal items collapse to one key, and toMap keeps the last index.
   */
  private val indexByItem = items.mapIndexed { index, item -> item to index }.toMap()

  /**
   * LinkedHashSet keeps initial items first, then clicked items in click order, which is the order
   * submitted.
   */
  protected val selectedItems: MutableSet<T> = LinkedHashSet<T>().apply {
    initialSelectedItems?.let { addAll(it) }
  }

  val multiSelectAdapter: AppRecyclerViewAdapterWithMultiSelection<T> =
    object : AppRecyclerViewAdapterWithMultiSelection<T>(items) {
      override fun onCreateViewHolder(parent: ViewGroup, type: Int): MultiSelectItemViewHolder<T> =
        MultiSelectItemViewHolder(parent, this@MultiSelectListSheetBehavior::onItemClick, itemViewAdapter)
    }.apply {
      // Initial items not found in the list are skipped by mapNotNull.
      initialSelectedItems?.mapNotNull { indexByItem[it] }?.let { selectPositions(it) }
    }

  override val adapter: RecyclerView.Adapter<ItemViewHolder<T>>
    get() = multiSelectAdapter

  override fun onSubmitClick() {
    onItemsSubmit(selectedItems.toList())
    getCancelAction()()
  }

  protected open fun onItemClick(item: T) {
    // remove returns false when the item is absent, so one call flips membership.
    if (!selectedItems.remove(item)) {
      selectedItems.add(item)
    }

    // Throws IllegalArgumentException for an item that is not in the list.
    multiSelectAdapter.toggleSelection(requireNotNull(indexByItem[item]))
  }

  class MultiSelectItemViewHolder<T>(
    parent: ViewGroup,
    private val onItemClick: (T) -> Unit,
    private val itemViewAdapter: ItemViewAdapter<T>,
  ) : ItemViewHolder<T>(parent, DatePickerDefaults.itemLayoutId) {

    /**
     * Created on first bind and kept for later rebinds, so each holder adds only one check box to
     * iconContainer.
     */
    private var checkBox: CheckBox? = null

    private val ui: BspItemBottomSheetBinding by LazyViewBinding { viewHolder: RecyclerView.ViewHolder ->
      BspItemBottomSheetBinding.bind(viewHolder.itemView)
    }
    /**
     * Tints are resolved from the parent's context on first use.
     */
    private val checkedTint by lazy { ColorStateList.valueOf(getColor(parent.context, IntResourceIds.firstColorId)) }
    private val uncheckedTint by lazy { ColorStateList.valueOf(getColor(parent.context, IntResourceIds.thirdColorId)) }

    override fun bindItemWithSelection(item: T, isSelected: Boolean) {
      super.bindItemWithSelection(item, isSelected)

      ui.itemLayout.setBackgroundResource(
        if (isSelected) {
          IntResourceIds.secondColorId
        } else {
          SelectableBackgroundUtils.getSelectableItemBackgroundResId(ui.itemLayout)
        },
      )

      // The icon group shows only when the adapter reports a bound image.
      val hasStartImage = itemViewAdapter.bindStartImage(item, ui.iconView)
      ui.groupView.isVisible = hasStartImage

      val title = itemViewAdapter.getTitle(item)
      // Each text view is hidden when its value is null.
      ui.titleText.isVisible = title != null
      ui.titleText.text = title

      val subtitle = itemViewAdapter.getSubtitle(item)
      ui.primaryText.isVisible = subtitle != null
      ui.primaryText.text = subtitle

      val caption = itemViewAdapter.getCaption(item)
      ui.secondaryText.isVisible = caption != null
      ui.secondaryText.text = caption
      if (checkBox == null) {
        checkBox = createCheckBox()
      }

      checkBox?.buttonTintList = if (isSelected) checkedTint else uncheckedTint
      checkBox?.isChecked = isSelected

      // Reset on every bind so a recycled holder reports its current item.
      ui.itemLayout.setOnClickListener { onItemClick(item) }
    }

    private fun createCheckBox(): CheckBox {
      return CheckBox(itemView.context).apply {
        minHeight = 0
        minWidth = 0
        // Not clickable, so taps fall through to the row's listener and the check state changes
        // only through rebinding.
        isClickable = false
        buttonTintList = uncheckedTint
      }.also {
        ui.iconContainer.addView(
          it,
          FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER,
          ),
        )
      }
    }
  }
}

/*
 * Shows an upload list that collapses to its first collapseBound rows when longer, with a toggle
 * that reveals the rest. setItems replaces the list and diffs only the visible slice by uri. The
 * expanded flag and hidden count are reported through onUpdateShowMore.
 */
package app.upload.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.lists.ui.DiffCallback
import app.lists.ui.ItemAdapter
import app.upload.UploadFile
import kotlin.math.max

internal class FileListAdapter(
    private val collapseBound: Int,
    private val onRemove: (UploadFile) -> Unit,
    private val onRefresh: (UploadFile) -> Unit,
    private val onUpdateShowMore: (Boolean, Int) -> Unit
) : ItemAdapter<UploadFile>() {

    /**
     * This is the number of items past collapseBound and is never negative. With collapseBound 3
     * and 5 files, hiddenCount is 2.
     */
    private var hiddenCount: Int = 0
    private var hasHiddenItems: Boolean = false
    private var expanded: Boolean = false

    private fun updateHiddenCount() {
        hiddenCount = max(getItems().size - collapseBound, 0)
        hasHiddenItems = hiddenCount != 0

        onUpdateShowMore(expanded, hiddenCount)
    }

    /**
     * Does nothing when no items are hidden. Expanding with collapseBound 3 and hiddenCount 2
     * inserts positions 3 and 4; collapsing removes them.
     */
    private fun setExpanded(value: Boolean) {
        if (!hasHiddenItems) return
        expanded = value

        if (expanded) {
            notifyItemRangeInserted(collapseBound, hiddenCount)
        } else {
            notifyItemRangeRemoved(collapseBound, hiddenCount)
        }
    }

    // While collapsed, only the first collapseBound items are shown
    override fun getItemCount(): Int = if (hasHiddenItems && !expanded) {
        collapseBound
    } else {
        super.getItemCount()
    }

    override fun setItems(list: List<UploadFile>?) {
        if (!list.isNullOrEmpty()) {
            // Captured before the list changes, while itemCount still reflects the old size and
            // flags.
            val oldShown = getItems().take(itemCount)

            getItems().clear()
            getItems().addAll(list)
            hiddenCount = max(getItems().size - collapseBound, 0)
            hasHiddenItems = hiddenCount != 0

            // itemCount now reads the new flags, so the diff compares the old visible slice with
            // the new one.
            val diff = DiffCallback(oldShown, getItems().take(itemCount)) {
                it.uri
            }

            DiffUtil.calculateDiff(diff).dispatchUpdatesTo(this)
        } else {
            hiddenCount = 0
            hasHiddenItems = false
            super.setItems(emptyList())
        }

        updateHiddenCount()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): FileItemViewHolder = FileItemViewHolder(onRemove, onRefresh, parent)

    /**
     * The callback fires even when setExpanded ignored the toggle.
     */
    fun toggleShowMore() {
        setExpanded(!expanded)
        onUpdateShowMore(expanded, hiddenCount)
    }
}

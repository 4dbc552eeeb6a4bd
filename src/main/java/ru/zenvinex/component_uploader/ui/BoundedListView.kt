/*
 * Vertical card hosting a RecyclerView of upload files plus a button that toggles between a
 * collapsed and an expanded list. setFileActions must run before setItems, because it creates the
 * FileListAdapter; until then items and button clicks are silently dropped. The adapter reports
 * each toggle back through updateShowMore, which rewrites the button's label and icon.
 */
package ru.zenvinex.component_uploader.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import rw.ViewBindingLazy
import app.android.resources.ResourceHelper
import app.android.resources.createResourceHelper
import app.lists.ui.ListDividerDecoration
import ru.zenvinex.component_uploader.ui.databinding.ComponentUploaderListViewBinding
import app.upload.UploadFile
import uploader.ComponentUploaderDrawableIds
import app.upload.ui.ComponentUploaderLayoutIds
import uploader.ComponentUploaderPluralIds
import app.upload.ui.FileListAdapter
import app.upload.ui.UploaderStrings
import app.ext2.inflateInto

class BoundedListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ResourceHelper by ResourceHelper.createResourceHelper(context) {

    companion object {

        /**
         * Same value as View.GONE; used for the hidden action button.
         */
        const val VISIBILITY_GONE = 8
    }

    private val ui: ComponentUploaderListViewBinding by ViewBindingLazy(ComponentUploaderListViewBinding::bind)

    /**
     * Null until setFileActions runs; every use goes through ?.
     */
    private var adapter: FileListAdapter? = null

    init {
        inflateInto(ComponentUploaderLayoutIds.listView)
        orientation = VERTICAL
        background = getDrawable(ComponentUploaderDrawableIds.background)
        // Lets child views draw outside this layout's bounds.
        clipChildren = false

        // Runs after inflateInto, since setupViews reaches the inflated views through ui.
        setupViews()
    }

    fun setFileActions(
        refreshFile: (UploadFile) -> Unit,
        removeFile: (UploadFile) -> Unit
    ) {
        // collapseBound 3 matches the size > 3 check in setItems.
        adapter = FileListAdapter(
            collapseBound = 3,
            onRemove = removeFile,
            onRefresh = refreshFile,
            onUpdateShowMore = ::updateShowMore
        )
        ui.recyclerView.adapter = adapter
    }

    private fun setupViews() {
        with(ui) {
            // No item animator, so list updates show without change animations.
            recyclerView.itemAnimator = null

            // The decoration is added only when the divider drawable resolves;
            // ListDividerDecoration is then given the resource id, not the drawable.
            getDrawable(ComponentUploaderDrawableIds.divider)?.let {
                recyclerView.addItemDecoration(ListDividerDecoration(context, ComponentUploaderDrawableIds.divider))
            }

            actionButton.setOnClickListener { adapter?.toggleShowMore() }
        }
    }

    fun setItems(files: List<UploadFile>) {
        // Without an adapter the items are dropped, but the button visibility below is still
        // updated.
        adapter?.setItems(files)

        // Example: four files show the button, three or fewer hide it.
        val showMoreNeeded = files.size > 3
        ui.actionButton.visibility = if (showMoreNeeded) {
            View.VISIBLE
        } else {
            VISIBILITY_GONE
        }
    }

    /**
     * shows true puts a collapse label and icon on the button; otherwise count is passed both as
     * the plural quantity and as the format argument, so 5 picks the plural form and prints 5.
     */
    private fun updateShowMore(shows: Boolean, count: Int) {
        if (shows) {
            ui.actionButton.text = context.getString(UploaderStrings.collapseList)
            ui.actionButton.applyDrawables(right = ComponentUploaderDrawableIds.collapseIcon)
        } else {
            ui.actionButton.text = context.resources.getQuantityString(ComponentUploaderPluralIds.showMoreFiles, count, count)
            ui.actionButton.applyDrawables(right = ComponentUploaderDrawableIds.expandIcon)
        }
    }

    /**
     * setCompoundDrawablesWithIntrinsicBounds replaces all four sides, so any side left null
     * clears whatever drawable was there before.
     */
    private fun TextView.applyDrawables(
        @DrawableRes left: Int? = null,
        @DrawableRes top: Int? = null,
        @DrawableRes right: Int? = null,
        @DrawableRes bottom: Int? = null
    ) {
        val leftDrawable = left?.let(::getDrawable)
        val topDrawable = top?.let(::getDrawable)
        val rightDrawable = right?.let(::getDrawable)
        val bottomDrawable = bottom?.let(::getDrawable)

        setCompoundDrawablesWithIntrinsicBounds(leftDrawable, topDrawable, rightDrawable, bottomDrawable)
    }
}

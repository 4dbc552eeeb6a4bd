/*
 * Adds a fixed gap before every item except adapter position 0. The gap goes on the left when
 * horizontal and on top otherwise, so space appears only between items and not before the first.
 */
package app.lists.ui

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ui.dimen.Dimen
import ui.dimen.resolve

/**
 * Add Spacing between RecyclerView items.
 */
class SpacingItemDecoration(context: Context, size: Dimen, private val horizontal: Boolean = false) : RecyclerView.ItemDecoration() {

    /**
     * Resolved once from the resources given at construction, so later resource changes do not
     * affect it.
     */
    private val spacing = size.resolve(context.resources)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == 0) return
        if (horizontal) {
            outRect.left += spacing
        } else {
            outRect.top += spacing
        }
    }

}

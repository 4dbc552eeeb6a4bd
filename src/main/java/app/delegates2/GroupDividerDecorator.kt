/*
 * Draws a divider drawable under each list item whose next item has a different `groupIndex`, and
 * reserves the vertical space for it through item offsets. The adapter must be the composite
 * adapter, and its items must be `DiffItem`, or the casts throw.
 */
package app.delegates2

import adapter.CompositeAdapter as AsyncListAdapter
import adapter.DiffItem
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

class GroupDividerDecorator(
    private val drawable: Drawable,
    private val marginHorizontal: Int = 0,
    private val marginTop: Int = 0,
    private val marginBottom: Int = 0
) : RecyclerView.ItemDecoration() {

    private fun runIfLast(adapter: AsyncListAdapter, parent: RecyclerView, view: View, action: () -> Unit) {
        val childAdapterPosition = parent.getChildAdapterPosition(view)
        // Views that are detached or being removed report NO_POSITION, and they get no offset.
        if (childAdapterPosition != RecyclerView.NO_POSITION) {
            if (adapter.getItemCount() - childAdapterPosition == 1) {
                action()
            }
        }
    }

    // Runs the action when the next item belongs to another group
    private fun runIfGroupEnd(adapter: AsyncListAdapter, parent: RecyclerView, view: View, action: () -> Unit) {
        val childAdapterPosition = parent.getChildAdapterPosition(view)
        if (childAdapterPosition != RecyclerView.NO_POSITION) {
            // The last item never counts as a group end, so no divider follows the list and
            // `runIfLast` is the only step that sets its offset.
            if (adapter.getItemCount() - childAdapterPosition <= 1) {
                return
            }
            val value = (adapter.getItems()[childAdapterPosition] as DiffItem).id.groupIndex
            val value2 =
                (adapter.getItems()[childAdapterPosition + 1] as DiffItem).id.groupIndex
            if (value != value2) {
                action()
            }
        }
    }

    override fun getItemOffsets(
        rect: Rect,
        view: View,
        parent: RecyclerView,
        s: RecyclerView.State
    ) {
        // The two steps never both fire for one view. With groups [0,0,1], position 1 gets
        // marginTop + intrinsicHeight + marginBottom below it, and position 2 gets marginBottom.
        runIfLast(parent.getAdapter() as AsyncListAdapter, parent, view) { rect.bottom = marginBottom }
        runIfGroupEnd(parent.getAdapter() as AsyncListAdapter, parent, view) {
            rect.bottom = marginTop + drawable.intrinsicHeight + marginBottom
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        parent.children.forEach { view ->
            runIfGroupEnd(parent.getAdapter() as AsyncListAdapter, parent, view) {
                val layoutParams = view.getLayoutParams()
                val bottom = (layoutParams as RecyclerView.LayoutParams).bottomMargin
                // The divider starts marginTop below the view's bottom plus its bottom layout
                // margin and is inset by marginHorizontal on both sides. For example, view.bottom
                // 100, margin 0 and marginTop 8 give a top of 108.
                drawable.setBounds(
                    marginHorizontal,
                    bottom + view.bottom + marginTop,
                    parent.getWidth() - marginHorizontal,
                    bottom + view.bottom + drawable.intrinsicHeight + marginTop + marginBottom
                )
                drawable.draw(c)
            }
        }
    }
}

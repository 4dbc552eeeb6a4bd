/*
 * Item decoration that draws a drawable divider below each list child, inset by the horizontal
 * margin on both sides. getItemOffsets reserves space for it: every row after the first has its
 * top pushed down by the divider height plus the bottom margin, and every row before the last gets
 * the top margin below it. onDraw then places the divider inside that gap. Below the last row, the
 * divider is drawn and given room only when withLastDivider is set.
 */
package app.lists.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.android.resources.ResourceHelper
import app.android.resources.createResourceHelper
import text.ColorRes
import ui.dimen.Dimen
import ui.dimen.resolve

class ListDividerDecoration(
    private val context: Context,
    @DrawableRes drawableRes: Int = ColorRes.listDivider,
    dividerMarginHorizontal: Dimen = Dimen.ofDp(0f),
    dividerMarginTop: Dimen = Dimen.ofDp(0f),
    dividerMarginBottom: Dimen = Dimen.ofDp(0f),
    private val withLastDivider: Boolean = false,
) : RecyclerView.ItemDecoration(), ResourceHelper by ResourceHelper.createResourceHelper(context) {
    /**
     * Throws at construction if getDrawable returns null.
     */
    private val divider: Drawable = getDrawable(drawableRes)!!
    /**
     * Margins are resolved to pixels once, at construction.
     */
    private val marginHorizontal = dividerMarginHorizontal.resolve(context.resources)
    private val marginTop = dividerMarginTop.resolve(context.resources)
    private val marginBottom = dividerMarginBottom.resolve(context.resources)

    override fun getItemOffsets(rect: Rect, view: View, parent: RecyclerView, s: RecyclerView.State) {
        // Children with no adapter position get no offsets.
        parent.getChildPosition(view)?.let { position ->
            val itemCount = parent.adapter?.itemCount ?: 0
            val isFirst = position == 0
            val isLast = position == itemCount - 1
            when {
                // A lone row is both first and last: it gets no top offset and only the optional
                // last-divider room.
                isFirst && isLast -> applyLastDividerInset(rect)
                isFirst -> rect.bottom = marginTop
                isLast -> {
                    // With marginTop 4, divider height 2 and marginBottom 6 px, the gap between
                    // rows is 4 + 2 + 6 = 12 px, and onDraw places the divider 4 px below the
                    // upper row.
                    rect.top = divider.intrinsicHeight + marginBottom
                    applyLastDividerInset(rect)
                }
                else -> {
                    rect.top = divider.intrinsicHeight + marginBottom
                    rect.bottom = marginTop
                }
            }
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (child in parent.children) {
            // Each child with a position gets a divider below it, except the last row unless
            // withLastDivider is set.
            invokeForChild(parent.adapter as RecyclerView.Adapter<*>, parent, child) {
                val params = child.layoutParams as RecyclerView.LayoutParams
                val left = marginHorizontal
                // The divider starts marginTop below the child's bottom edge plus its layout
                // margin, which matches the offset that getItemOffsets reserves.
                val top = child.bottom + params.bottomMargin
                val right = parent.width - marginHorizontal
                val bottom = top + divider.intrinsicHeight
                divider.setBounds(left, top + marginTop, right, bottom + marginTop)
                divider.draw(c)
            }
        }
    }

    private fun invokeForChild(adapter: RecyclerView.Adapter<*>, parent: RecyclerView, child: View, block: () -> Unit) {
        parent.getChildPosition(child)?.let { position ->
            if (!withLastDivider && position == adapter.itemCount - 1) return

            block()
        }
    }

    private fun RecyclerView.getChildPosition(view: View): Int? {
        val position = getChildAdapterPosition(view)
        return if (position == RecyclerView.NO_POSITION) {
            null
        } else {
            position
        }
    }

    private fun applyLastDividerInset(outRect: Rect) {
        if (withLastDivider) {
            outRect.bottom = divider.intrinsicHeight
        }
    }
}

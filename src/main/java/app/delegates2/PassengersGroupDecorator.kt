/*
 * Paints a tinted background behind each run of passenger items that share a group, and spaces
 * items inside a group apart from items between groups. `getItemOffsets` sets the gaps from each
 * item's `groupIndex`. `onDraw` then collects visible children by group and colour and draws the
 * one shared drawable once per group, re-tinting it each time.
 */
package app.delegates2

import adapter.CompositeAdapter as AsyncListAdapter
import adapter.DiffItem
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import passenger.PassengerItem

class PassengersGroupDecorator<T : PassengerItem>(
    private val background: Drawable?,
    private val itemVerticalOffset: Int,
    private val groupVerticalOffset: Int,
    private val groupPadding: Int,
) : RecyclerView.ItemDecoration() {

    private val verticalInset: Int = 0
    /**
     * This leaves groupPadding under a group, a gap of groupVerticalOffset, and groupPadding above
     * the next group. With padding 8 and offset 16 it comes to 32.
     */
    private val bottomOffset = groupVerticalOffset + groupPadding * 2

    private fun isFirst(childAdapterPosition: Int): Boolean {
        return childAdapterPosition == 0
    }

    private fun hasSameGroupNext(adapter: AsyncListAdapter, position: Int): Boolean {
        // The current item is read before any bounds check, and the next item is compared only
        // when one exists.
        val value = (adapter.getItems()[position] as DiffItem).id.groupIndex
        if (adapter.getItemCount() - position > 1) {
            val value2 = (adapter.getItems()[position + 1] as DiffItem).id.groupIndex
            if (value == value2) {
                return true
            }
        }
        return false
    }

    private fun isLast(adapter: AsyncListAdapter, childAdapterPosition: Int): Boolean {
        return childAdapterPosition == adapter.getItemCount() - 1
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val childAdapterPosition = parent.getChildAdapterPosition(view)
        if (childAdapterPosition == -1) {
            return
        }
        val adapter = parent.getAdapter() as AsyncListAdapter
        // The order matters: the same-group check comes first, and the last item gets only
        // padding. With groups [0,0,1], positions 0, 1 and 2 get itemVerticalOffset, bottomOffset
        // and groupPadding.
        val bottom = when {
            hasSameGroupNext(adapter, childAdapterPosition) -> itemVerticalOffset
            isLast(adapter, childAdapterPosition) -> groupPadding
            else -> bottomOffset
        }
        // Only position 0 gets top padding, because every later group gets its top padding from
        // the previous item's bottomOffset.
        val top = if (isFirst(childAdapterPosition)) groupPadding else 0
        outRect.bottom = bottom
        outRect.top = top
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val adapter = parent.getAdapter() as AsyncListAdapter
        // `verticalInset` is always 0, so backgrounds span the full width of the RecyclerView.
        val left = verticalInset
        val right = parent.getWidth() - verticalInset
        // Visible children grouped by (group id, group colour)
        val linkedHashMap = LinkedHashMap<Pair<Int, Int>, MutableList<View>>()
        parent.children.forEach { view ->
            val childAdapterPosition = parent.getChildAdapterPosition(view)
            if (childAdapterPosition == -1) {
                return@forEach
            }
            // This is an unchecked cast; the item's `id` and `groupColorRes` are read as those of
            // a `PassengerItem`.
            val item = adapter.getItems().get(childAdapterPosition) as T
            linkedHashMap.getOrPut(item.id.groupIndex to item.groupColorRes) { ArrayList() }.add(view)
        }
        linkedHashMap.forEach { (_, colorRes), views ->
            val top = views.first().top - groupPadding
            val bottom = views.last().bottom + groupPadding
            val color = ContextCompat.getColor(parent.context, colorRes)
            background?.setColorFilter(
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_ATOP)
            )
            background?.setBounds(left, top, right, bottom)
            background?.draw(canvas)
        }
    }
}

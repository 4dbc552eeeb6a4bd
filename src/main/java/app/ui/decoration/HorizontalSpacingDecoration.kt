package app.ui.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ui.dimen.Dimen
import ui.dimen.resolve

/**
 * Добавляет отступы по бокам recycler view.
 * Не добавляет отступ для первого элемента, а для последнего
 * добавляет увеличенный отступ еще от parent.
 *
 * @param size extra space, resolved into px
 * @see [RecyclerView.ItemDecoration]
 * */
class HorizontalSpacingDecoration(context: Context, size: Dimen) : RecyclerView.ItemDecoration() {

    /**
     * Converted to pixels once, at construction.
     */
    private val spacing: Int = size.resolve(context.resources)

    private fun RecyclerView.childPosition(child: View): Int? {
        val position = getChildAdapterPosition(child)
        return if (position == RecyclerView.NO_POSITION) null else position
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The first item gets no offset, so spacing only appears between items.
        if (parent.getChildAdapterPosition(view) == 0) {
            return
        }
        // Views with no adapter position get no offset.
        parent.childPosition(view)?.let { position ->
            val isLast: Boolean = position == (parent.adapter?.itemCount ?: 0) - 1
            outRect.left += spacing
            if (isLast) {
                // Offsets are added to outRect, so they stack with other decorations.
                outRect.right += spacing * 2
            }
        }
    }
}

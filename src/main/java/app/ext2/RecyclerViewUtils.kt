/*
 * Helpers for RecyclerView: a spaced divider decoration, a snapshot of a SortedList,
 * visible-position queries through a LinearLayoutManager cast, and lambda wrappers for scroll and
 * adapter data observers.
 */
package app.ext2

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SortedList
import ru.zenvinex.core.android.views.ListDividerDecoration
import text.DimenRes

/**
 * The context goes to the decoration, while the spacing comes from the view's own resources.
 */
fun RecyclerView.addSpacingDecoration(
    context: Context,
    withLastDivider: Boolean = false,
) {
    // The spacing is applied as the divider's padding.
    val spacing = resources.getDimensionPixelSize(DimenRes.dividerSpacing)
    val spacingItemDecoration =
        ListDividerDecoration(context, padding = spacing, withLastDivider = withLastDivider)
    addItemDecoration(spacingItemDecoration)
}

fun <T> SortedList<T>.toList(): List<T> {
    val result = mutableListOf<T>()
    // Copies by index, so the list keeps the sorted order and later SortedList changes do not
    // touch it.
    for (i in 0 until size()) {
        result.add(get(i))
    }
    return result
}

fun RecyclerView.firstVisibleItemPosition(): Int {
    // Gives 0 when the layout manager is not a LinearLayoutManager, and the manager itself may
    // return RecyclerView.NO_POSITION when nothing is shown.
    return (this.linearLayoutManager()?.findFirstVisibleItemPosition() ?: 0)
}

fun RecyclerView.lastVisibleItemPosition(): Int {
    // Gives 0 when the layout manager is not a LinearLayoutManager, like firstVisibleItemPosition().
    return (this.linearLayoutManager()?.findLastVisibleItemPosition() ?: 0)
}

fun RecyclerView.linearLayoutManager(): LinearLayoutManager? {
    return this.layoutManager as? LinearLayoutManager
}

fun RecyclerView.visibleItemCount(): Int {
    // Counts the child views currently attached to the layout manager, not the adapter's items.
    return this.linearLayoutManager()?.childCount ?: 0
}

fun RecyclerView.addScrollListener(callback: (RecyclerView) -> Unit) {
    // Only the view reaches the callback, because dx and dy are dropped, and the listener is not
    // returned.
    addOnScrollListener(object : RecyclerView.OnScrollListener() {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            callback(recyclerView)
        }
    })
}

fun RecyclerView.Adapter<RecyclerView.ViewHolder>.registerAdapterObserver(
    changed: (() -> Unit)? = null,
    rangeChanged: ((Int, Int) -> Unit)? = null,
    rangeInserted: ((Int, Int) -> Unit)? = null,
    rangeRemoved: ((Int, Int) -> Unit)? = null,
    rangeMoved: ((Int, Int, Int) -> Unit)? = null,
): RecyclerView.AdapterDataObserver {
    // A null callback makes its event a no-op.
    val observer = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            changed?.invoke()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            rangeChanged?.invoke(positionStart, itemCount)
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            rangeInserted?.invoke(positionStart, itemCount)
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            rangeRemoved?.invoke(positionStart, itemCount)
        }

        override fun onItemRangeMoved(positionFrom: Int, positionTo: Int, itemCount: Int) {
            rangeMoved?.invoke(positionFrom, positionTo, itemCount)
        }
    }
    registerAdapterDataObserver(observer)
    // Returned so the caller can later pass it to unregisterAdapterDataObserver.
    return observer
}

fun RecyclerView.scrollToTop() {
    // Jumps to the top without animation.
    scrollToPosition(0)
}

/*
 * Contract for a form view bound to a lifecycle owner and a FormDelegate subtype. A shared helper
 * walks the items, finds the first one with a false error flag and reports its estimated vertical
 * offset in a RecyclerView.
 */
package feature.passengerform

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

interface ScrollableForm<Delegate : FormDelegate> {
    val view: View
    fun bind(owner: LifecycleOwner, delegate: Delegate)

    interface ErrorHighlighted<T : Map<*, Boolean>> {
        val errors: T
    }

    private fun getItemTop(
        index: Int,
        recyclerView: RecyclerView,
    ): Int {
        // Assumes every row has this child's height: index 2, height 100 and list top 0 give 0 +
        // 50 + 200 = 250. getChildAt counts attached children, and a missing child gives 0.
        return recyclerView.layoutManager?.getChildAt(index)?.let { child ->
            val height = child.bottom - child.top
            recyclerView.top + height / 2 + height * index
        } ?: 0
    }

    /**
     * Passes the estimated position of the first item that has a false flag in its errors to [onHighlightError].
     */
    fun scrollToFirstInvalid(
        data: List<ErrorHighlighted<*>>,
        rw: RecyclerView,
        onHighlightError: ((Int?) -> Unit)?,
    ) {
        for (i in data.indices) {
            val top = if (data[i].errors.containsValue(false)) {
                getItemTop(i, rw)
            } else {
                null
            }
            // Stops at the first invalid item. The callback gets 0 when that item's child view is
            // absent, and is not called at all when no item is invalid.
            if (top != null) {
                onHighlightError?.invoke(top)
                break
            }
        }
    }
}

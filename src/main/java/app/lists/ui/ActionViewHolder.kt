package app.lists.ui

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class ActionViewHolder<I : Any, A>(
    root: View,
    private val actionDispatcher: (A) -> Unit = defaultAction()
) : RecyclerView.ViewHolder(root) {
    protected val context: Context
        get() = itemView.context

    /**
     * With the default dispatcher, dispatched actions are dropped.
     */
    protected fun dispatch(action: A) {
        actionDispatcher(action)
    }

    /**
     * Does nothing by default.
     */
    open fun bind(item: I) {
    }
}

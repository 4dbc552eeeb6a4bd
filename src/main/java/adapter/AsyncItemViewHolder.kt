package adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.lists.ui.DefaultActions

abstract class AsyncItemViewHolder<I : DiffItem, A>(
    root: View,
    protected val dispatcher: (A) -> Unit = DefaultActions.defaultAction<A>()
) : RecyclerView.ViewHolder(root) {
    protected val dispatch: (A) -> Unit get() = dispatcher

    fun bind(item: I, payloads: List<Any>) {
        // Only the first payload is read; a missing or non-list payload becomes EmptyPayload.
        val payload = payloads.firstOrNull() as? List<Payload> ?: listOf(Payload.EmptyPayload)
        onBind(item, payload)
    }

    /**
     * Binds views to [item]
     *
     * @param payloads - changes passed to [bind], or [Payload.EmptyPayload] if there were none
     */
    open fun onBind(item: I, payloads: List<Payload>) {}
}

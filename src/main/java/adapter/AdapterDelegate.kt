/*
 * Binds one item class to the adapterdelegates4 delegate contract. A position belongs to this
 * delegate when its item is an instance of itemClass. A new row inflates itemLayoutRes against the
 * parent without attaching it, then passes that view and actionDispatcher to holderFactory.
 * Binding forwards the item and the raw payloads to the holder's bind.
 */
package adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ext2.inflateFromView

class AdapterDelegate<A, I : DiffItem, VH : AsyncItemViewHolder<I, A>>(
    private val itemLayoutRes: Int,
    private val itemClass: Class<I>,
    private val holderFactory: (View, (A) -> Unit) -> RecyclerView.ViewHolder,
    private val actionDispatcher: (A) -> Unit
) : com.hannesdorfmann.adapterdelegates4.AdapterDelegate<List<DiffItem>>() {
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        holderFactory(parent.inflateFromView(itemLayoutRes, parent, false), actionDispatcher)

    override fun isForViewType(items: List<DiffItem>, position: Int): Boolean {
        val item = items[position]
        return itemClass.isInstance(item)
    }

    /**
     * Binding throws ClassCastException unless holderFactory returns an AsyncItemViewHolder. The
     * item cast is unchecked, so isForViewType must have matched first.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(
        items: List<DiffItem>,
        i: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as AsyncItemViewHolder<I, A>).bind(
            items[i] as I,
            payloads
        )
    }

    companion object
}

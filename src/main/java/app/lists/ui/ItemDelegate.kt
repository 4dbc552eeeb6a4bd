/*
 * Adapter delegate that claims items by runtime class and an overridable accepts filter, inflates
 * a fixed layout, and builds holders through a factory that receives the shared action dispatcher.
 * When binding, it casts the item and the holder and calls the holder's bind, so one dispatcher
 * reaches every holder this delegate creates.
 */
package app.lists.ui

import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.ext2.inflateFromView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

open class ItemDelegate<I : Any, VH : ActionViewHolder<I, A>, A>(
    private val itemClass: Class<I>,
    @LayoutRes private val itemLayoutRes: Int,
    private val holderFactory: ((View, action: (A) -> Unit) -> VH)? = null,
    private val actionDispatcher: (A) -> Unit = defaultAction()
) : AdapterDelegate<List<Any>>() {

    final override fun isForViewType(items: List<Any>, position: Int): Boolean {
        val item = items[position]
        // isInstance runs first, so accepts only ever sees items of class I. Instances of
        // subclasses also match.
        return itemClass.isInstance(item) && @Suppress("UNCHECKED_CAST") accepts(item as I)
    }

    protected open fun accepts(item: I) = true

    final override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        @Suppress("UNCHECKED_CAST")
        bindItem(items[position] as I, holder as VH, payloads)
    }

    /**
     * Payloads are ignored by default. Override this to apply partial updates instead of a full
     * bind.
     */
    protected open fun bindItem(item: I, holder: VH, payloads: MutableList<Any>) {
        holder.bind(item)
    }

    final override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = createHolder(inflateItemView(parent))

    protected open fun inflateItemView(parent: ViewGroup): View = parent.inflateFromView(itemLayoutRes, parent, false)

    /**
     * With no factory, subclasses must override this. Otherwise creating a holder throws
     * NotImplementedError.
     */
    protected open fun createHolder(view: View): VH = holderFactory?.invoke(view, actionDispatcher)
        ?: throw NotImplementedError("Should override onCreateViewHolder or provide holderFactory in constructor")

    companion object
}

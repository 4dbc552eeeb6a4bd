/*
 * Keeps its own copy of the items and binds each row. Holders that implement Callback first get an
 * optional view model, then bindItem is called. Window attach and detach are passed to the holder,
 * and leaving the RecyclerView calls onRecycle on each child ItemViewHolder. setItems replaces the
 * whole list and redraws every row.
 */
package app.lists.ui

import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView
import app.ui2.ItemViewModel

abstract class ItemAdapter<Item>(items: List<Item>? = null) : RecyclerView.Adapter<ItemViewHolder<Item>>() {

    /**
     * getItems returns this same list, so edits made through it trigger no notify call.
     */
    private val items = ArrayList<Item>()

    fun getItems(): ArrayList<Item> = items

    open fun getViewModel(item: Item): ItemViewModel<Item>? = null

    override fun onBindViewHolder(holder: ItemViewHolder<Item>, position: Int) {
        val item = items[position]
        if (holder is Callback<*>) {
            val viewModel = getViewModel(item)
            viewModel?.setItem(item)
            @Suppress("UNCHECKED_CAST")
            (holder as Callback<ItemViewModel<Item>>).onResult(viewModel)
        }
        holder.bindItem(item)
    }

    @CallSuper
    override fun onViewAttachedToWindow(holder: ItemViewHolder<Item>) {
        super.onViewAttachedToWindow(holder)
        holder.onAttach()
    }

    @CallSuper
    override fun onViewDetachedFromWindow(holder: ItemViewHolder<Item>) {
        super.onViewDetachedFromWindow(holder)
        holder.onDetach()
    }

    override fun getItemCount() = items.size

    open fun setItems(list: List<Item>?) {
        items.clear()
        if (list != null) {
            items.addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        for (i in 0 until recyclerView.childCount) {
            val itemView = recyclerView.getChildAt(i) ?: continue
            val viewHolder = recyclerView.getChildViewHolder(itemView)
            (viewHolder as? ItemViewHolder<*>)?.onRecycle()
        }
    }

    init {
        // The constructor parameter shadows the property here. A null argument leaves the list
        // empty; otherwise its items are copied in.
        items?.let { this.items.addAll(it) }
    }

}

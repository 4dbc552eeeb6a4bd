/*
 * Compares two item lists for DiffUtil. Rows count as the same item when identifierReceiver
 * returns equal keys for both, and as unchanged only when the items are equal by equals. So a row
 * whose key matches but whose data differs is reported as changed rather than removed and
 * re-added.
 */
package app.lists.ui

import androidx.recyclerview.widget.DiffUtil

open class DiffCallback<Item, PrimaryKey>(private val oldItems: List<Item>, private val newItems: List<Item>, private val identifierReceiver: (item: Item) -> PrimaryKey) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldItems[oldItemPosition]
        val newItem = newItems[newItemPosition]
        return identifierReceiver(oldItem) == identifierReceiver(newItem)
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }

    override fun getOldListSize() = oldItems.count()

    override fun getNewListSize() = newItems.count()

}

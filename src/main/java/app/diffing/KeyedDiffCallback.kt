/*
 * Generic DiffUtil callback that treats items as the same when the identifier lambda gives equal
 * keys, and their contents as unchanged when equals holds.
 */
package app.diffing

import androidx.recyclerview.widget.DiffUtil

public open class KeyedDiffCallback<Item : Any, PrimaryKey : Any>(
        private val oldList: List<Item>,
        private val newList: List<Item>,
        private val identifier: (Item) -> PrimaryKey) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size
    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        return identifier(old) == identifier(new)
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Uses Item.equals, which is reference identity unless the item type overrides it.
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

}

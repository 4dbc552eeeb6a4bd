/*
 * Base adapter whose rows live in a sorted list of GuaranteeOptionItem; its ItemDiffCallback sends
 * list changes back to this adapter as notifications.
 */
package seatlist

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SortedList

import app.meal.GuaranteeOptionItem

abstract class BaseItemAdapter<V : RecyclerView.ViewHolder> : RecyclerView.Adapter<V>() {

    /**
     * Subclasses add, remove and read items through this list, and the item count comes from its
     * size.
     */
    val differ: SortedList<GuaranteeOptionItem> = SortedList(
        GuaranteeOptionItem::class.java,
        ItemDiffCallback(this),
    )

    override fun getItemCount(): Int = differ.size()
}

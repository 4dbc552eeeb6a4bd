/*
 * Tells a SortedList how to order GuaranteeOptionItem entries and when two entries are the same
 * row; the superclass turns each insert, remove, move or change into notifications on the wrapped
 * adapter.
 */
package seatlist

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SortedListAdapterCallback

import app.meal.GuaranteeOptionItem

internal class ItemDiffCallback<V : RecyclerView.ViewHolder>(
    adapter: RecyclerView.Adapter<V>,
) : SortedListAdapterCallback<GuaranteeOptionItem>(adapter) {
    /**
     * Orders by ascending id, so ids 3 and 7 give -1 and equal ids give 0.
     */
    override fun compare(o1: GuaranteeOptionItem, o2: GuaranteeOptionItem): Int = when {
        o1.getId() < o2.getId() -> -1
        o1.getId() == o2.getId() -> 0
        else -> 1
    }

    /**
     * Decides whether a row needs a change notification by comparing only code, price and total.
     */
    override fun areContentsTheSame(oldItem: GuaranteeOptionItem, newItem: GuaranteeOptionItem): Boolean {
        return oldItem.getCode() == newItem.getCode() &&
                oldItem.getPrice() == newItem.getPrice() &&
                oldItem.getTotal() == newItem.getTotal()
    }

    /**
     * Treats two items as the same row by their code alone, not by the id used for ordering.
     */
    override fun areItemsTheSame(item1: GuaranteeOptionItem, item2: GuaranteeOptionItem): Boolean {
        return item1.getCode() == item2.getCode()
    }
}

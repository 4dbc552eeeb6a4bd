/*
 * Feeds a list of bonus cards into a RecyclerView and binds each one through BonusCardViewHolder,
 * using a pager state built from the card's position, whether it is active and the adapter-wide
 * selectable flag. Holders are remembered by position when they are bound, so requestFocusAt can
 * move focus to a card, and clearHolders forgets them. setItems and setSelectable both rebind
 * every row.
 */
package app.bonus.main

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import bonus.state.BonusCard
import bonus.state.BonusCardsPagerEnum
import ru.zenvinex.bonus.databinding.BonusCardBinding

class BonusCardAdapter : RecyclerView.Adapter<BonusCardViewHolder>() {
    private var selectable = false
    private var items: List<BonusCard> = emptyList()
    /**
     * Filled only in onBindViewHolder, so an index that has not been bound yet yields null.
     */
    private val holders = SparseArray<BonusCardViewHolder>()

    fun clearHolders() = holders.clear()

    override fun onBindViewHolder(holder: BonusCardViewHolder, position: Int) {
        val item = items[position]
        holder.bind(BonusCardsPagerEnum.from(position, item.isActive, selectable), item)
        holders.put(position, holder)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BonusCardViewHolder {
        val binding = BonusCardBinding.inflate(
            LayoutInflater.from(viewGroup.context), viewGroup, false
        )
        return BonusCardViewHolder(binding)
    }

    override fun onViewDetachedFromWindow(holder: BonusCardViewHolder) =
        holder.cardContainer.clearAnimation()

    fun setSelectable(selectable: Boolean) {
        this.selectable = selectable
        notifyDataSetChanged()
    }

    fun requestFocusAt(idx: Int) {
        // A negative index is ignored, and an index with no bound holder does nothing.
        if (idx >= 0) {
            holders[idx]?.cardContainer?.requestFocus()
        }
    }

    override fun getItemCount() = items.size

    fun setItems(items: List<BonusCard>) {
        this.items = items
        notifyDataSetChanged()
    }
}

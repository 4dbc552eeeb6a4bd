/*
 * Fills a header row with the item's direction in the second text view and its date in the first.
 * No dispatcher is passed to the base holder, so this row sends no actions.
 */
package railway.seats

import adapter.AsyncItemViewHolder
import adapter.Payload
import android.view.View
import seats.HeaderBriroLixAdapterItem
import ru.zenvinex.railway.ui.databinding.ItemBriroLixHeaderBinding
import seat.action.SeatAction

class HeaderViewHolder(
    root: View,

) : AsyncItemViewHolder<HeaderBriroLixAdapterItem, SeatAction>(root) {

    private val binding: ItemBriroLixHeaderBinding by lazy {
        ItemBriroLixHeaderBinding.bind(itemView)
    }

    override fun onBind(item: HeaderBriroLixAdapterItem, payloads: List<Payload>) {
        with(binding) {
            secondTextView.text = item.direction
            firstTextView.text = item.date
        }
    }

}

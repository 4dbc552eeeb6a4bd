/*
 * Shows an OrderItem.SubTitle row by casting the DiffItem in onBind and writing its text, resolved
 * with the view's context, as the root view's text.
 */
package completeorder.items

import adapter.AsyncItemViewHolder
import adapter.DiffItem
import adapter.Payload
import android.view.View
import app.booking.order.OrderItem
import ru.zenvinex.paymentdetails.ui.order.databinding.ItemCompleteOrderTripSubtitleBinding
import text.asText

class TripSubtitleViewHolder(root: View) : AsyncItemViewHolder<DiffItem, Any>(root) {
    private val binding by lazy { ItemCompleteOrderTripSubtitleBinding.bind(itemView) }

    override fun onBind(item: DiffItem, payloads: List<Payload>) {
        // A DiffItem of any other type fails this cast with a ClassCastException.
        bindItem(item as OrderItem.SubTitle, payloads)
    }

    fun bindItem(item: OrderItem.SubTitle, payloads: List<Payload>) {
        binding.root.text = item.text.asText(binding.root.context)
    }
}

/*
 * Shows an OrderItem.AdditionalServiceTitle row in the trip-title layout, writing the item's name,
 * resolved with the view's context, as the root view's text.
 */
package completeorder.items

import adapter.AsyncItemViewHolder
import adapter.DiffItem
import adapter.Payload
import android.view.View
import app.booking.order.OrderItem
import ru.zenvinex.paymentdetails.ui.order.databinding.ItemCompleteOrderTripTitleBinding
import text.asText

class TripTitleViewHolder(root: View) : AsyncItemViewHolder<DiffItem, Any>(root) {
    private val binding by lazy { ItemCompleteOrderTripTitleBinding.bind(itemView) }

    override fun onBind(item: DiffItem, payloads: List<Payload>) {
        // Any other DiffItem type fails this cast with a ClassCastException.
        bindItem(item as OrderItem.AdditionalServiceTitle, payloads)
    }

    fun bindItem(item: OrderItem.AdditionalServiceTitle, payloads: List<Payload>) {
        binding.root.text = item.name.asText(binding.root.context)
    }
}

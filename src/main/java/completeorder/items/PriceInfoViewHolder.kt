/*
 * Shows an OrderItem.PriceInfo row: onBind casts the DiffItem, and bindItem resolves its title and
 * price text with the view's context onto the layout root.
 */
package completeorder.items

import adapter.AsyncItemViewHolder
import adapter.DiffItem
import adapter.Payload
import android.view.View
import app.booking.order.OrderItem
import ru.zenvinex.paymentdetails.ui.order.databinding.ItemCompleteOrderPriceInfoBinding
import text.asText

class PriceInfoViewHolder(root: View) : AsyncItemViewHolder<DiffItem, Any>(root) {

    /**
     * Binds the layout to itemView on first access and reuses it for every later bind.
     */
    private val binding by lazy { ItemCompleteOrderPriceInfoBinding.bind(itemView) }

    override fun onBind(item: DiffItem, payloads: List<Payload>) {
        bindItem(item as OrderItem.PriceInfo, payloads)
    }

    fun bindItem(item: OrderItem.PriceInfo, payloads: List<Payload>) {
        binding.root.apply {
            title = item.title.asText(binding.root.context)
            info = item.priceText.asText(binding.root.context)
        }
    }
}

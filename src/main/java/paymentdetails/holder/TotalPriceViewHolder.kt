/*
 * Binds the total payment row: sets title and value texts from priceInfoState, then stops the
 * shimmer loading effect so the real values show.
 */
package paymentdetails.holder

import adapter.AsyncItemViewHolder
import adapter.DiffItem
import adapter.Payload
import android.view.View
import payment.details.state.ServiceListItem
import ru.zenvinex.paymentdetails.ui.common.databinding.ItemTotalPaymentDetailsInfoPriceBinding
import text.asText

internal class TotalPriceViewHolder(root: View) : AsyncItemViewHolder<DiffItem, Any>(root) {
    private val binding: ItemTotalPaymentDetailsInfoPriceBinding by lazy {
        ItemTotalPaymentDetailsInfoPriceBinding.bind(itemView)
    }

    /**
     * Unchecked cast to TotalPaymentDetailsListItem; other item types throw ClassCastException.
     */
    override fun onBind(item: DiffItem, payloads: List<Payload>) = bindTotal(
        item as ServiceListItem.TotalPaymentDetailsListItem, payloads
    )

    fun bindTotal(item: ServiceListItem.TotalPaymentDetailsListItem, payloads: List<Payload>) = with(binding) {
        titleText.text = item.priceInfoState.titleText.asText(root.context)
        valueText.text = item.priceInfoState.priceText.asText(root.context)
        // Stopped on every bind; nothing in this holder starts the shimmer again.
        shimmerLayout.hideShimmer()
    }
}

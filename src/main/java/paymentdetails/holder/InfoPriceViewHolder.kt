/*
 * Binds a payment details price row, setting its title and price texts from the item's
 * priceInfoState, each resolved by asText with the root view's context.
 */
package paymentdetails.holder

import adapter.AsyncItemViewHolder
import adapter.DiffItem
import adapter.Payload
import android.view.View
import payment.details.state.ServiceListItem
import ru.zenvinex.paymentdetails.ui.common.databinding.ItemPaymentDetailsInfoPriceBinding
import text.asText

internal class InfoPriceViewHolder(root: View) : AsyncItemViewHolder<DiffItem, Any>(root) {
    private val binding: ItemPaymentDetailsInfoPriceBinding by lazy {
        ItemPaymentDetailsInfoPriceBinding.bind(itemView)
    }

    /**
     * Unchecked cast: only PaymentDetailsListItem items may reach this holder, otherwise a
     * ClassCastException is thrown.
     */
    override fun onBind(item: DiffItem, payloads: List<Payload>) = bindPrices(
        item as ServiceListItem.PaymentDetailsListItem, payloads
    )

    fun bindPrices(item: ServiceListItem.PaymentDetailsListItem, payloads: List<Payload>) = with(binding) {
        title.text = item.priceInfoState.titleText.asText(root.context)
        price.text = item.priceInfoState.priceText.asText(root.context)
    }

}

/*
 * Binds an additional-service group title row in the payment details list, writing the group's
 * name into the root text view.
 */
package paymentdetails.holder

import adapter.AsyncItemViewHolder
import adapter.DiffItem
import adapter.Payload
import android.view.View
import payment.details.state.ServiceListItem
import ru.zenvinex.paymentdetails.ui.common.databinding.ItemPaymentDetailsAdditionalServiceSubtitleBinding
import text.asText

internal class AdditionalServiceSubtitleViewHolder(root: View) : AsyncItemViewHolder<DiffItem, Any>(root) {
    /**
     * Bound lazily on first access, once itemView exists.
     */
    private val binding: ItemPaymentDetailsAdditionalServiceSubtitleBinding by lazy {
        ItemPaymentDetailsAdditionalServiceSubtitleBinding.bind(itemView)
    }

    /**
     * The cast is unchecked, so any other DiffItem type routed to this holder throws
     * ClassCastException.
     */
    override fun onBind(item: DiffItem, payloads: List<Payload>) = bindSubtitle(
        item as ServiceListItem.AdditionalServiceGroupTitle, payloads
    )

    fun bindSubtitle(item: ServiceListItem.AdditionalServiceGroupTitle, payloads: List<Payload>) = with(binding) {
        root.text = item.name.asText(root.context)
    }
}

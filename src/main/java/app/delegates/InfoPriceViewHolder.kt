/*
 * Binds one price-info state into a row with a title and a price, both resolved to display strings
 * through asText.
 */
package app.delegates

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ids.LayoutIds
import app.lists.ui.ViewModelStoreViewHolder
import app.viewbinding.LazyViewBinding
import payment.details.state.PaymentDetailsPriceInfoState
import ru.zenvinex.paymentdetails.ui.common.databinding.ItemPaymentDetailsInfoPriceBinding
import text.asText

internal class InfoPriceViewHolder(parent: ViewGroup) :
    ViewModelStoreViewHolder<PaymentDetailsPriceInfoState>(parent, LayoutIds.item_payment_details_info_price) {

    private val ui by LazyViewBinding { viewHolder: RecyclerView.ViewHolder ->
        ItemPaymentDetailsInfoPriceBinding.bind(viewHolder.itemView)
    }

    override fun bindItem(item: PaymentDetailsPriceInfoState) {
        // The base bindItem runs before any view is touched, keeping the parent's binding order.
        super.bindItem(item)
        // The context of the bound root view is needed to resolve both text values.
        val context = ui.root.context
        ui.title.text = item.titleText.asText(context)
        ui.price.text = item.priceText.asText(context)
    }
}

/*
 * Adapter over a fixed list of price-info states; onCreateViewHolder ignores viewType and always
 * creates an InfoPriceViewHolder.
 */
package app.delegates

import android.view.ViewGroup
import app.lists.ui.ItemAdapter
import payment.details.state.PaymentDetailsPriceInfoState

internal class InfoPriceAdapter(
    items: List<PaymentDetailsPriceInfoState>,
) : ItemAdapter<PaymentDetailsPriceInfoState>(items) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoPriceViewHolder {
        return InfoPriceViewHolder(parent)
    }
}

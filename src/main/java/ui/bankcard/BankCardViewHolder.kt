/*
 * Renders one saved bank card row in a RecyclerView list, with the expiry text, the card number
 * and the payment-system icon. Taps are reported to the caller as the holder's adapter position.
 */
package ui.bankcard

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.lists.ui.ItemViewHolder
import app.resources.LayoutIds
import app.resources.StringResourceIds
import by.kirich1409.viewbindingdelegate.LazyViewBindingProperty
import payment3.BankCardUiModel
import paymentsystem.iconRes
import ru.zenvinex.app.databinding.ItemBankCardBinding

class BankCardViewHolder(
    parent: ViewGroup,
    private val onCardClick: (adapterPosition: Int) -> Unit
) : ItemViewHolder<BankCardUiModel>(parent, LayoutIds.bankCardItem) {

    /**
     * The binding is created lazily from itemView on first access, so the first call to bindItem
     * performs the bind.
     */
    private val binding by LazyViewBindingProperty { viewHolder: RecyclerView.ViewHolder ->
        ItemBankCardBinding.bind(viewHolder.itemView)
    }

    override fun bindItem(item: BankCardUiModel) {
        with(binding) {
            // The expiry month and year fill the format string's two arguments in that order.
            titleText.text = itemView.context.resources.getString(
                StringResourceIds.cardExpiryFormat,
                item.expireMonth,
                item.expireYear
            )
            subtitleText.setText(item.number)
            iconImage.setImageResource(item.paymentSystem.iconRes)
        }

        // The position is read when the click happens, not at bind time, so it reflects later
        // moves. Each bind replaces the previous listener.
        itemView.setOnClickListener { onCardClick(adapterPosition) }
    }
}

/*
 * Binds a confirmation row by filling the price description, showing the condition text only when
 * the item has one, and enabling the action button from the item's flag. A click on the button
 * sends a ResetAction through the dispatcher passed to the base holder.
 */
package railway.seats

import adapter.AsyncItemViewHolder
import adapter.Payload
import android.view.View
import androidx.core.view.isVisible
import seats.ConfirmationBriroLixAdapterItem
import ru.zenvinex.railway.ui.databinding.ItemBriroLixConfirmationBinding
import seat.action.ResetAction
import seat.action.SeatAction
import text.asText

class ConfirmationViewHolder(
    root: View,
    dispatcher: (SeatAction) -> Unit
) : AsyncItemViewHolder<ConfirmationBriroLixAdapterItem, SeatAction>(root, dispatcher) {

    private val binding: ItemBriroLixConfirmationBinding by lazy {
        ItemBriroLixConfirmationBinding.bind(itemView)
    }

    override fun onBind(item: ConfirmationBriroLixAdapterItem, payloads: List<Payload>) {
        binding.secondTextView.text = item.priceDescriptionText.asText(itemView.context)
        // The view is hidden when conditionText is null, and the next line then sets its text to
        // null, so no text from an earlier item stays behind.
        binding.firstTextView.isVisible = item.conditionText != null
        binding.firstTextView.text = item.conditionText?.asText(itemView.context)
        binding.actionButton.isEnabled = item.isSaveButtonEnabled
        // The listener is set again on every bind and does not read the item, so the same action
        // is sent whichever row is bound.
        binding.actionButton.setOnClickListener(::onConfirmClicked)
    }

    private fun onConfirmClicked(view: View) {
        dispatcher(ResetAction)
    }

}

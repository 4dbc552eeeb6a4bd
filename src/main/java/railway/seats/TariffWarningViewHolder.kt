/*
 * Fills a single warning card whose title, subtitle and click behaviour depend on the runtime type
 * of the bound item. Only the NonRefundableWarningItem case makes the card clickable, and a click
 * sends ClearSelectionAction. The other two cases clear the title and the click listener, because
 * the same card may earlier have been bound to the clickable case.
 */
package railway.seats

import adapter.AsyncItemViewHolder
import adapter.Payload
import android.view.View
import railway.compartment.RailwayStrings
import jalrefen.BirthdateWarningItem
import jalrefen.NonRefundableWarningItem
import jalrefen.PupilTariffWarningItem
import railway.item.SegmentAdapterItem
import ru.zenvinex.core.android.views.InformationCardView
import ru.zenvinex.railway.ui.databinding.ItemBriroLixTariffWarningBinding
import seat.action.ClearSelectionAction
import seat.action.SeatAction

class TariffWarningViewHolder(
    root: View,
    dispatcher: (SeatAction) -> Unit
) : AsyncItemViewHolder<SegmentAdapterItem, SeatAction>(root, dispatcher) {

    private val binding: ItemBriroLixTariffWarningBinding by lazy {
        ItemBriroLixTariffWarningBinding.bind(itemView)
    }

    override fun onBind(
        item: SegmentAdapterItem,
        payloads: List<Payload>
    ) {
        // This when is a statement, so any other SegmentAdapterItem subtype matches no branch and
        // leaves the card as it was last bound.
        when (item) {
            is BirthdateWarningItem -> bindUnavailable()
            is PupilTariffWarningItem -> bindHidden()
            is NonRefundableWarningItem -> bindAction()
        }
    }

    private fun bindUnavailable() {
        with(binding.warningCard) {
            title = ""
            hasIcon = true
            subtitle = itemView.context.getString(RailwayStrings.seats_tariff_warning_no_seats)
            // Removes a listener that bindAction may have left on this recycled card.
            setOnClickListener(null)
        }
    }

    private fun bindAction() {
        with(binding.warningCard) {
            title = itemView.context.getString(RailwayStrings.seats_not_available_actions_not_available)
            subtitle = itemView.context.getString(RailwayStrings.seats_not_available_actions_not_available_subtitle)
            hasIcon = true
            // Unlike the other two cases, this one sets a text-button action type on the card.
            setCardStyle(0, InformationCardView.ButtonActionType.TEXT_BUTTON)
            setOnClickListener {
                onActionClicked(it)
            }
        }
    }

    private fun onActionClicked(view: View) {
        dispatcher(ClearSelectionAction)
    }

    private fun bindHidden() {
        with(binding.warningCard) {
            title = ""
            hasIcon = true
            subtitle = itemView.context.getString(RailwayStrings.seats_tariff_warning_hidden)
            setOnClickListener(null)
        }
    }

}

/*
 * Binds one passenger tab: seat text, an optional infant name, and a status line whose text,
 * colour and change-seat link follow the selection state. After that it marks the row selected
 * and, on tap, dispatches a PassengerTabClick holding the bound item. Colours and the context come
 * from the ResourceHelper delegated from this view. hasAnyInfants is called on every bind rather
 * than read once.
 */
package passengers.ui

import android.graphics.Paint
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.android.resources.ResourceHelper
import app.android.resources.createResourceHelperForView
import app.ext2.setClickAction
import app.format.PriceFormatter
import app.lists.ui.ActionViewHolder
import app.res2.SeatColors
import app.res2.SeatStrings
import app.seats2.SeatLabelFormatter
import selection2.NumberSelectionItem.SelectionState
import ru.zenvinex.cyrovia.seatselection.databinding.CyroviaPassengerTabItemBinding

internal class PassengerTabViewHolder(
    view: View,
    actionDispatcher: (PassengerTabClick) -> Unit,
    private val currencyTool: PriceFormatter,
    private val hasAnyInfants: () -> Boolean,
) : ActionViewHolder<PassengerTabItem, PassengerTabClick>(view, actionDispatcher),
    ResourceHelper by ResourceHelper.createResourceHelperForView(view) {

    private val binding: CyroviaPassengerTabItemBinding = CyroviaPassengerTabItemBinding.bind(itemView)

    init {
        // Done once per view; OR-ing adds the underline without clearing the label's other paint
        // flags.
        with(binding.changeSeatLabel) {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
    }

    override fun bind(item: PassengerTabItem) {
        super.bind(item)
        applyBinding {
            seatText.text = item.name

            item.item.let { passenger ->
                if (!hasAnyInfants()) {
                    infantName.isVisible = false
                } else if (passenger == null) {
                    infantName.isInvisible = true
                } else {
                    infantName.isVisible = true
                    infantName.text = passenger.name
                }
            }

            val selectionState = item.state
            // Unselected hides the change-seat link. Deselected and Selected show it and use the
            // seat status colour.
            when {
                selectionState is SelectionState.Unselected -> {
                    priceText.text = getContext().getString(SeatStrings.seatNotSelected)
                    priceText.setTextColor(getColor(SeatColors.seatNotSelected))
                    changeSeatLabel.isVisible = false
                }
                selectionState is SelectionState.Deselected -> {
                    priceText.text = getContext().getString(SeatStrings.seatDeselected)
                    priceText.setTextColor(getColor(SeatColors.seatStatus))
                    changeSeatLabel.isVisible = true
                }
                selectionState is SelectionState.Selected -> {
                    // Builds the label from the seat number and price, with isRequiredFreeSeats
                    // passed through to the formatter.
                    priceText.text = SeatLabelFormatter.formatSeatLabel(getContext(), currencyTool, selectionState.number, selectionState.price, item.isRequiredFreeSeats)
                    priceText.setTextColor(getColor(SeatColors.seatStatus))
                    changeSeatLabel.isVisible = true
                }
            }

            root.isSelected = item.isSelected

            // Set on every bind so the click captures the item now shown.
            root.setClickAction { dispatch(PassengerTabClick(item)) }
        }
    }

    /**
     * Runs the block with the binding as receiver, so the view fields can be used unqualified.
     */
    private fun applyBinding(block: CyroviaPassengerTabItemBinding.() -> Unit) {
        block(binding)
    }
}

/*
 * Shows one passenger's name, document number and seat-pick status in a vertical bar, and picks
 * which skip, confirm and reset controls are visible for that status. The host calls bindPassenger
 * once per passenger shown. Clicks on the controls become SelectionAction values passed to
 * selectionActionsListener. So does a click on the seat text, which is shown only when the picked
 * seat is selectable. currencyTool has to be set before a SelectedState is bound, because the
 * price text reads it with !!.
 */
package ru.zenvinex.cyrovia.aviaseatselection.reserve_seats.view.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import ev.SeatItem
import ev.SeatPickState
import seatmap.SeatNumber
import hv.Passenger
import i20.ThemedResources
import i20.from
import ou.ConfirmClick
import ou.ResetClick
import ou.SeatSelectedAction
import ou.SelectionAction
import ou.SkipClick
import ru.PriceFormatter
import ru.zenvinex.cyrovia.seatselection.databinding.CyroviaExperimentalSeatConfirmationViewBinding
import ru.zenvinex.core.main.utils.NameFormatter
import t20.bind
import t20.layoutInflater
import wv.ColorRes
import wv.StringRes
import wv.StyleRes
import xa0.CurrencyFormatter

internal class ExperimentalSeatConfirmationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = StyleRes.seatConfirmationView,
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes),
    ThemedResources by ThemedResources.from(context) {
    private val binding: CyroviaExperimentalSeatConfirmationViewBinding =
        CyroviaExperimentalSeatConfirmationViewBinding.inflate(context.layoutInflater, this)
    /**
     * Must be non-null before bindPassenger receives a SelectedState, or the price formatting
     * there throws.
     */
    var currencyTool: CurrencyFormatter? = null
    /**
     * Receives every user action from this view; while it is null, clicks do nothing.
     */
    var selectionActionsListener: ((SelectionAction) -> Unit)? = null

    init {
        orientation = VERTICAL
        clipToPadding = false
        // Click handlers are attached only outside the layout editor preview, so the preview never
        // wires actions.
        if (!isInEditMode) {
            binding.selectionSkip.bind(::onSkipAction)
            binding.selectionConfirm.bind(::onConfirmAction)
            binding.resetSeatSelection.bind(::onResetAction)
        }
    }

    fun bindPassenger(
        passenger: Passenger,
        pickedState: SeatPickState,
        isRequiredFreeSeats: Boolean,
        isLastPassenger: Boolean,
    ) {
        binding.firstText.text = NameFormatter.format(passenger.name())
        // Each state branch below sets skip visibility again, and the selected state hides it even
        // when free seats are not required.
        binding.selectionSkip.isVisible = !isRequiredFreeSeats
        // Only a SeatPassenger whose document is non-null shows the second line. Any other case
        // reaches the elvis fallback and hides it, since run returns non-null Unit only on
        // success.
        passenger
            .takeIf { it is Passenger.SeatPassenger }
            ?.let { it as Passenger.SeatPassenger }
            ?.document()
            ?.run {
                binding.secondText.text = NameFormatter.format(number())
                binding.secondText.isVisible = true
            } ?: kotlin.run { binding.secondText.isVisible = false }

        // Blocked and empty states differ only in message text and color: both hide confirm and
        // reset and clear the seat link through bindSeat(null).
        when (pickedState) {
            SeatPickState.BlockedState -> {
                binding.fourthText.text = context.getString(StringRes.seatBlocked)
                binding.fourthText.setTextColor(color(ColorRes.textAccent))
                binding.selectionConfirm.isGone = true
                binding.selectionSkip.isVisible = !isRequiredFreeSeats
                binding.resetSeatSelection.isGone = true
                bindSeat(null)
            }

            SeatPickState.EmptyState -> {
                binding.fourthText.text = context.getString(StringRes.selectSeat)
                binding.fourthText.setTextColor(color(ColorRes.textSecondary))
                binding.selectionConfirm.isGone = true
                binding.selectionSkip.isVisible = !isRequiredFreeSeats
                binding.resetSeatSelection.isGone = true
                bindSeat(null)
            }

            is SeatPickState.SelectedState -> {
                // The price depends on isRequiredFreeSeats as well as on the seat's number and
                // price.
                binding.fourthText.text = PriceFormatter.format(
                    context,
                    currencyTool!!,
                    pickedState.seat().number(),
                    pickedState.seat().price(),
                    isRequiredFreeSeats,
                )
                binding.fourthText.setTextColor(color(ColorRes.textSecondary))
                bindSeat(pickedState.seat())
                binding.selectionConfirm.isVisible = true
                binding.selectionSkip.isGone = true
                binding.resetSeatSelection.isVisible = true
                // The button confirms for the last passenger and advances to the next passenger
                // otherwise.
                binding.selectionConfirm.text = when (isLastPassenger) {
                    true -> context.getString(StringRes.confirm)
                    false -> context.getString(StringRes.nextPassenger)
                }
            }
        }
    }

    private fun onConfirmAction() {
        selectionActionsListener?.invoke(ConfirmClick)
    }

    private fun onResetAction() {
        selectionActionsListener?.invoke(ResetClick)
    }

    private fun notifySeatSelected(seatNumber: SeatNumber) {
        selectionActionsListener?.invoke(SeatSelectedAction(seatNumber))
    }

    private fun onSkipAction() {
        selectionActionsListener?.invoke(SkipClick)
    }

    /**
     * The seat text is clickable and visible only for a non-null, selectable seat. A null seat, as
     * passed by the blocked and empty states, or a non-selectable one hides it.
     */
    private fun bindSeat(seat: SeatItem?) {
        if (seat?.isSelectable() == true) {
            binding.fifthText.bind { notifySeatSelected(seat.number()) }
            binding.fifthText.isVisible = true
        } else {
            binding.fifthText.isGone = true
        }
    }
}

/*
 * Summarises chosen seats. setParams acts only on the seats-selected state: it fills the second
 * text with either a free label or a seat-count price line, and fills the third text with a status
 * label.
 */
package order.extras

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import booking.state3.BookingState
import booking.state3.BookingStatus
import app.format.PriceFormatter
import resources.R
import ru.zenvinex.app.databinding.ViewOrderSeatSelectionSummaryBinding
import rw.ViewBindingLazy

/**
 * The formatter comes first in the constructor, so this view is built in code rather than from
 * layout XML.
 */
@SuppressLint("ViewConstructor")
internal class SeatSelectionSummaryView(
    private val currencyTool: PriceFormatter?,
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseOfferView(context, attrs, defStyleAttr) {

    private val ui by ViewBindingLazy { view: ViewGroup -> ViewOrderSeatSelectionSummaryBinding.bind(view) }

    init {
        inflate(context, R.layout.view_order_seat_selection_summary, this)
    }

    private fun textResFor(params: BookingState): Int =
        when (params.status) {
            BookingStatus.SELECTED -> R.string.status_selected
            else -> R.string.status_default
        }

    override fun setParams(params: BookingState) {
        // Any other state returns here, leaving both texts as they were.
        if (params !is BookingState.SeatsSelected) return
        // A total of exactly 0 shows the free label, whatever the seat count.
        ui.secondText.text = if (params.totalPrice.amount == 0L) {
            context.getString(R.string.seat_selection_free)
        } else {
            // Without a formatter the price argument becomes an empty string, but the plural form
            // still follows the seat count.
            val count = params.selectedSeatsCount
            context.resources.getQuantityString(
                R.plurals.seats_price,
                count,
                currencyTool?.formatPrice(params.totalPrice) ?: "",
                count,
            )
        }
        // The status label is written only for the seats-selected state, after the price line.
        ui.thirdText.text = context.getString(textResFor(params))
    }

}

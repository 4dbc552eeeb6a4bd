/*
 * Lists passengers as clickable rows under a header, using one row style for the whole list.
 * bindPassengers sets a single flag that is true when any passenger is a PassengerBookingGet with
 * at least one ticket. That flag picks both the header texts and the row view class. The rows are
 * then rebuilt with dividers between them, and a row click reports its passenger and list position
 * to onClickListener.
 */
package ru.zenvinex.mainflow.order.ui.order.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import rw.ViewBindingLazy
import app.ext2.inflateInto
import app.resources.LayoutIds
import app.resources.StringResourceIds
import order.extras.SinglePassengerView
import order.extras.SinglePassengerWithTicketsView
import ru.zenvinex.api.account.model.booking_get.PassengerBookingGet
import ru.zenvinex.api.booking.model.steptwo.PassengerStepTwoRequest
import ru.zenvinex.app.databinding.ItemPassengersInfoBinding
import ru.zenvinex.core.main.model.PassengerIndex

class PassengerContactView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Read when a row is clicked, so it may be set before or after bindPassengers; while it is
     * null, clicks are ignored.
     */
    var onClickListener: ((PassengerStepTwoRequest, PassengerIndex) -> Unit)? = null
    private val ui: ItemPassengersInfoBinding by ViewBindingLazy { view: ViewGroup -> ItemPassengersInfoBinding.bind(view) }

    init {
        inflateInto(LayoutIds.passengerInfo)
        orientation = VERTICAL
    }

    private fun onPassengerClick(
        passenger: PassengerStepTwoRequest,
        index: Int,
        v: View?
    ) {
        onClickListener?.invoke(passenger, PassengerIndex(index))
    }

    fun bindPassengers(
        passengers: List<PassengerStepTwoRequest>
    ) {
        // A null tickets list counts as empty; one qualifying passenger switches every row to the
        // ticket view.
        val hasTicketItem = passengers.find { req ->
            req is PassengerBookingGet
                    && req.tickets?.isNotEmpty() == true
        } != null
        if (hasTicketItem) {
            ui.countText.text = context.getString(StringResourceIds.passengersWithTicketsHeader)
            ui.titleText.text = context.getString(StringResourceIds.passengersWithTicketsCaption)
        } else {
            ui.countText.text = context.getString(StringResourceIds.passengersHeader)
            ui.titleText.text = context.getString(StringResourceIds.passengersCaption)
        }
        // Clearing before refilling lets the list be rebound without duplicating rows or dividers.
        ui.passengersLayout.removeAllViews()
        passengers.forEachIndexed { index, passenger ->
            if (index != 0) {
                View.inflate(context, LayoutIds.passengerDivider, ui.passengersLayout)
            }
            ui.passengersLayout.addView(
                (if (hasTicketItem) SinglePassengerWithTicketsView(context) else SinglePassengerView(context)).apply {
                    setPassenger(passenger)
                    setOnClickListener { v -> onPassengerClick(passenger, index, v) }
                })
        }
    }
}

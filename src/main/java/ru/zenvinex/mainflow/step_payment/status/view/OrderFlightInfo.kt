/*
 * Shows one order's route and dates. bindFlightInfo copies a FlightInfoState into private fields,
 * then calls two helpers that read only those fields: updateDates writes the formatted date text,
 * and refreshTripViews sets the route labels and decides which count and arrow views are visible.
 * Because the helpers depend on the stored fields, they must run after the fields are set, which
 * is the order bindFlightInfo uses. Views are reached through the binding delegate over the layout
 * inflated in init.
 */
package ru.zenvinex.mainflow.step_payment.status.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import bindingdelegate.ViewBindingDelegate
import dateformat.DateFormatter
import paymentstatus.FlightInfoState
import resources.LayoutIds
import resources.StringIds
import ru.zenvinex.mainflow.databinding.ViewOrderFlightInfoBinding
import viewutils.bindClick
import java.util.Date

class OrderFlightInfo @JvmOverloads constructor(
   context: Context,
   attrs: AttributeSet? = null,
   defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val uiBinding = ViewBindingDelegate { ViewOrderFlightInfoBinding.bind(this) }
    private val ui by uiBinding

    private var origin: String = ""
    private var destination: String = ""
    private var tripsCount: Int? = null
    private var roundTrip: Boolean? = null

    private var departureDate: Date? = null
    private var returnDate: Date? = null

    init {
        View.inflate(context, LayoutIds.orderFlightInfo, this)
    }

    private fun updateDates() {
        // With no departure date the method returns early, so the date text from any earlier bind
        // stays unchanged.
        val departureDate = departureDate ?: return
        val returnDate = returnDate

        // A return date selects the four-argument range string: departure date and time, then
        // return date and time. Otherwise only the departure date and time fill the shorter
        // string.
        val text = if (returnDate != null) {
            context.getString(
                StringIds.datesRangeText,
                DateFormatter.formatDate(departureDate),
                DateFormatter.formatTime(departureDate),
                DateFormatter.formatDate(returnDate),
                DateFormatter.formatTime(returnDate)
            )
        } else {
            context.getString(
                StringIds.datesText,
                DateFormatter.formatDate(departureDate),
                DateFormatter.formatTime(departureDate)
            )
        }
        ui.airlineText.text = text
    }

    @SuppressLint("SetTextI18n")
    private fun refreshTripViews() {
        // A non-null tripsCount switches the labels to the dashed form with the count between
        // them. For example, origin A, count 2 and destination B give "A —", "2" and "— B".
        val isSingleTrip = tripsCount != null
        ui.acrossTripsCount.isVisible = isSingleTrip
        // The plain arrow shows only when there is no count and the trip is one-way. The
        // round-trip arrow shows whenever roundTrip is true, with or without a count. While
        // roundTrip is still null, before any bind, neither arrow shows.
        ui.directionsArrow.isVisible = !isSingleTrip && roundTrip == false
        ui.roundTripArrow.isVisible = roundTrip == true

        if (isSingleTrip) {
            ui.durationText.text = "${this.origin} —"
            ui.acrossTripsCount.text = this.tripsCount?.toString()
            ui.arrivalText.text = "— ${this.destination}"
        } else {
            ui.durationText.text = this.origin
            ui.arrivalText.text = this.destination
        }
    }

    fun bindFlightInfo(flightInfoState: FlightInfoState) {
        // Null names become empty strings, so the labels never render the text "null".
        this.destination = flightInfoState.destination.orEmpty()
        this.origin = flightInfoState.origin.orEmpty()
        this.tripsCount = flightInfoState.tripsCount
        this.departureDate = flightInfoState.departureDate
        this.returnDate = flightInfoState.returnDate
        // roundTrip is derived from returnDate, so after any bind it is never null.
        this.roundTrip = flightInfoState.returnDate != null

        updateDates()
        refreshTripViews()
    }

    fun setOnMoreClickListener(onClickListener: () -> Unit) {
        ui.btnItineraryMore.bindClick(onClickListener)
    }
}

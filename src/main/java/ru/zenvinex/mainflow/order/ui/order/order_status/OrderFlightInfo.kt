/*
 * Shows a flight's route and travel dates from a FlightInfoState. The layout is inflated into this
 * view in init, and ui binds to this view. bind copies the state into fields and then rebuilds the
 * date text and route text from them; setOnMoreClickListener forwards a listener to the itinerary
 * button.
 */
package ru.zenvinex.mainflow.order.ui.order.order_status

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.core.DateUtils
import app.ext2.setClickAction
import app.resources.LayoutIds
import app.resources.StringResourceIds
import app.ticket.state.FlightInfoState
import rw.ViewBindingLazy
import java.util.Date
import ru.zenvinex.app.databinding.ViewOrderFlightInfoBinding

class OrderFlightInfo @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val ui by ViewBindingLazy { view -> ViewOrderFlightInfoBinding.bind(this) }

    private var toDepartureTime: Date? = null
    private var backDepartureTime: Date? = null

    private var departureCity = ""
    private var arrivalCity = ""
    private var acrossTripsCount: Int? = null

    init {
        inflate(context, LayoutIds.orderFlightInfo, this)
    }

    /**
     * With no departure time the date text keeps whatever the previous bind set.
     */
    private fun updateDates() {
        val departureTime = toDepartureTime
        val backTime = backDepartureTime
        if (departureTime != null) {
            // A return time picks the round-trip string with day-month and year for each leg;
            // otherwise only the outbound pair is used.
            ui.fourthText.text = if (backTime != null) {
                context.getString(
                    StringResourceIds.flightDatesRoundTrip, DateUtils.formatDayAndMonth(departureTime),
                    DateUtils.formatYear(departureTime),
                    DateUtils.formatDayAndMonth(backTime),
                    DateUtils.formatYear(backTime),
                )
            } else {
                context.getString(
                    StringResourceIds.flightDateOneWay,
                    DateUtils.formatDayAndMonth(departureTime),
                    DateUtils.formatYear(departureTime),
                )
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateTripsInfo() {
        // A null count shows "A — B" in one text; a count such as 2 splits it into "A —", "2" and
        // "— B" across three views.
        val acrossTripsIsNotNull = acrossTripsCount != null

        ui.acrossTripsCount.isVisible = acrossTripsIsNotNull
        ui.directionsEnd.isVisible = acrossTripsIsNotNull

        if (acrossTripsIsNotNull) {
            ui.thirdText.text = "$departureCity —"
            ui.acrossTripsCount.text = acrossTripsCount?.toString()
            ui.directionsEnd.text = "— $arrivalCity"
        } else {
            ui.thirdText.text = "$departureCity — $arrivalCity"
        }
    }

    fun bind(flightInfoState: FlightInfoState) {
        // Null cities become empty strings, so the route text never contains "null".
        arrivalCity = flightInfoState.arrivalCity.orEmpty()
        departureCity = flightInfoState.departureCity.orEmpty()
        acrossTripsCount = flightInfoState.acrossTripsCount
        toDepartureTime = flightInfoState.toDepartureTime
        backDepartureTime = flightInfoState.backDepartureTime
        updateDates()
        updateTripsInfo()
    }

    fun setOnMoreClickListener(listener: (() -> Unit)?) {
        ui.btnItineraryMore.setClickAction(listener)
    }
}

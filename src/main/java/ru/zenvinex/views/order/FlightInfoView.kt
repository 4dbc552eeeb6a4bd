/*
 * A FrameLayout that shows a flight's route line and date line from a layout inflated into itself.
 * Callers pass all values through update(), which stores them in fields and then redraws both
 * lines from those fields. The binding is created lazily, so it must not be touched before init
 * has inflated the layout.
 */
package ru.zenvinex.views.order

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import rw.ViewBindingLazy
import app.core.DateUtils
import ru.zenvinex.core.widets.R
import ru.zenvinex.core.widets.databinding.ViewFlightInfoBinding
import java.util.Date

class FlightInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The binding is attached to the first child, which is the root that inflate() in init adds.
     * Any access before inflation would fail on first().
     */
    private val ui by ViewBindingLazy { view: ViewGroup ->
        ViewFlightInfoBinding.bind(view.children.first())
    }

    private var toDepartureTime: Date? = null
    private var backDepartureTime: Date? = null

    private var departureCity = ""
    private var arrivalCity = ""

    private var acrossTripsCount: Int? = null

    init {
        inflate(context, R.layout.view_flight_info, this)
    }

    /**
     * If toDepartureTime is null, thirdTextView keeps whatever text it had before. A non-null back
     * date switches to the round-trip string, which formats each date both in long and short form.
     */
    private fun updateDates() {
        toDepartureTime?.let { to ->
            val back = backDepartureTime
            ui.thirdTextView.text = when {
                back != null -> context.getString(
                    R.string.flight_info_dates_round_trip,
                    DateUtils.formatDate(to),
                    DateUtils.formatShortDate(to),
                    DateUtils.formatDate(back),
                    DateUtils.formatShortDate(back)
                )
                else -> context.getString(
                    R.string.flight_info_date_one_way,
                    DateUtils.formatDate(to),
                    DateUtils.formatShortDate(to)
                )
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateTripsInfo() {
        // A non-null count splits the route over three views. For example, departure "Moscow",
        // arrival "Sochi" and count 2 give "Moscow —", "2" and "— Sochi". A null count hides the
        // count and end views and shows "Moscow — Sochi" in one view.
        val isSubtitlesVisible = acrossTripsCount != null
        ui.acrossTripsCount.isVisible = isSubtitlesVisible

        ui.directionsEnd.isVisible = isSubtitlesVisible
        when (isSubtitlesVisible) {
            true -> {
                ui.secondTextView.text = "$departureCity —"
                ui.acrossTripsCount.text = acrossTripsCount?.toString()
                ui.directionsEnd.text = "— $arrivalCity"
            }
            false -> ui.secondTextView.text = "$departureCity — $arrivalCity"
        }
    }

    /**
     * Arrival comes before departure in the parameter list. Every call overwrites all five fields,
     * so omitted trips or dates must be passed as null.
     */
    fun update(
        arrivalCity: String,
        departureCity: String,
        acrossTripsCount: Int?,
        toDepartureTime: Date?,
        backDepartureTime: Date?
    ) {
        this.arrivalCity = arrivalCity
        this.departureCity = departureCity
        this.toDepartureTime = toDepartureTime
        this.backDepartureTime = backDepartureTime
        this.acrossTripsCount = acrossTripsCount

        // The fields must be assigned before these calls, because both helpers read only the
        // fields.
        updateDates()
        updateTripsInfo()
    }
}

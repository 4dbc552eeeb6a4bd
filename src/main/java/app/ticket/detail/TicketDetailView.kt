/*
 * Shows one passenger ticket in an inflated detail layout: setTicket writes the segment name,
 * ticket number, a status line and a seat line. The status wording and the seat formatting depend
 * on whether the ticket is a PlacedTicket or a RailwayTicket. Status comes from two enum-to-string
 * mappings, and seat text comes from two overloads of setFormatSeatTypeWithNumber. Tapping the
 * number copies it.
 */
package app.ticket.detail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.ext2.copyToClipboard
import app.ext2.showSnackbarFromRes
import app.resources.R
import booking.checkout.AppliedPlace
import booking.checkout.RailwayAppliedPlace
import booking.passenger.PassengerTicket
import booking.passenger.PassengerTicket.PlacedTicket
import booking.passenger.PassengerTicket.PlacedTicket.PlaceSeatInfo
import booking.passenger.PassengerTicket.RailwayTicket
import ticketstatus.AviaTicketStatus as PlacedTicketStatus
import ticketstatus.RailwayTicketStatus
import java.util.Locale
import ru.zenvinex.app.databinding.ViewSingleTicketDetailBinding
import rw.ViewBindingLazy

class TicketDetailView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Resolved through the delegate and bound to this view's children, so init inflates the layout
     * before any read of ui.
     */
    private val ui by ViewBindingLazy { view: ViewGroup -> ViewSingleTicketDetailBinding.bind(view) }

    init {
        View.inflate(context, R.layout.view_single_ticket_detail, this)
        ui.textFirst.setOnClickListener {
            // Copies whatever number setTicket last wrote, labelled with the ticket_number string,
            // and passes a callback that shows a confirmation snackbar.
            context.copyToClipboard(
                ui.textFirst.text.toString(),
                resources.getString(R.string.ticket_number)
            ) {
                this@TicketDetailView.showSnackbarFromRes(
                    R.string.copy_ticket_number_success
                )
            }
        }
    }

    /**
     * VOIDED, REFUNDED and REJECTED all show as cancelled, and EXCHANGED shows as issued. As a
     * when expression over the enum, it stops compiling if a status is added without a branch.
     */
    private fun getStatusTextRes(ticket: PlacedTicket) =
        when (ticket.status) {
            PlacedTicketStatus.UNKNOWN -> R.string.ticket_status_unknown
            PlacedTicketStatus.ISSUED -> R.string.ticket_status_issued
            PlacedTicketStatus.VOIDED -> R.string.ticket_status_cancelled
            PlacedTicketStatus.REFUNDED -> R.string.ticket_status_cancelled
            PlacedTicketStatus.REJECTED -> R.string.ticket_status_cancelled
            PlacedTicketStatus.EXCHANGED -> R.string.ticket_status_issued
        }

    /**
     * Each railway status has its own string resource. This is also exhaustive, so a new status
     * needs a branch here.
     */
    private fun getRegistrationTextRes(ticket: RailwayTicket) =
        when (ticket.status) {
            RailwayTicketStatus.UNKNOWN -> R.string.ticket_status_unknown
            RailwayTicketStatus.ELECTRONIC_REGISTRATION_ABSENT -> R.string.rw_ticket_electronic_registration_absent
            RailwayTicketStatus.ELECTRONIC_REGISTRATION_PRESENT -> R.string.rw_ticket_electronic_registration_present
            RailwayTicketStatus.NOT_CONFIRMED -> R.string.rw_ticket_not_confirmed
            RailwayTicketStatus.PLACES_RETURNED -> R.string.rw_ticket_places_returned
            RailwayTicketStatus.VOIDED -> R.string.rw_ticket_electronic_registration_voided
            RailwayTicketStatus.RETURNED -> R.string.rw_ticket_returned
            RailwayTicketStatus.VOUCHER_ISSUED -> R.string.rw_ticket_voucher_issued
            RailwayTicketStatus.TRIP_WAS_INTERRUPTED -> R.string.rw_ticket_trip_was_interrupted
            RailwayTicketStatus.TRIP_WAS_INTERRUPTED_AND_RESUMED_AFTER -> R.string.rw_ticket_trip_was_interrupted_and_resumed_after
        }

    private fun setFormatSeatTypeWithNumber(seatInfo: PlaceSeatInfo?) {
        // A null seat gives a plain dash; otherwise the seat type and place name fill the format
        // string in that order.
        ui.textThird.text = seatInfo?.let {
            context.getString(
                R.string.ticket_detail_seat_type_format,
                it.seatType,
                it.placeName
            )
        } ?: "-"
    }

    fun setTicket(ticket: PassengerTicket) {
        ui.textSeventh.text = ticket.segmentName
        ui.textFirst.text = ticket.number

        // With no else branch, this compiles only while PlacedTicket and RailwayTicket cover every
        // PassengerTicket type.
        val statusRes = when (ticket) {
            is PlacedTicket -> getStatusTextRes(ticket)
            is RailwayTicket -> getRegistrationTextRes(ticket)
        }
        ui.textFifth.text = context.getString(statusRes)

        // Smart casts pick the overload: a PlacedTicket passes PlaceSeatInfo, and a RailwayTicket
        // passes AppliedPlace.
        if (ticket is PlacedTicket) {
            setFormatSeatTypeWithNumber(ticket.seatInfo)
        } else if (ticket is RailwayTicket) {
            setFormatSeatTypeWithNumber(ticket.seat)
        }
    }

    private fun setFormatSeatTypeWithNumber(place: AppliedPlace?) {
        // Only a RailwayAppliedPlace gets a carriage-and-seats line; null or any other place shows
        // the unknown-seat text. For carriage 5 with seat keys 12 and 13, it reads the carriage
        // label, 5, a comma, the lowercased seat label, then 12, 13.
        ui.textThird.text = if (place is RailwayAppliedPlace) {
            StringBuilder()
                .append(context.getString(R.string.rw_place_carriage))
                .append(" ")
                .append(place.carNumber.value)
                .append(", ")
                .append(context.getString(R.string.rw_place_seat).lowercase(Locale.ROOT))
                .append(" ")
                .append(place.seats.map { it.key.value }.joinToString(", "))
                .toString()
        } else {
            context.getString(R.string.placed_seat_unknown)
        }
    }
}

/*
 * Describes one displayed ticket row as a serializable sealed type: air-style tickets carry an
 * optional seat label and type, and railway tickets an optional applied seat.
 */
package booking.passenger

import booking.checkout.AppliedPlace
import ticketstatus.AviaTicketStatus
import ticketstatus.RailwayTicketStatus
import java.io.Serializable

sealed interface PassengerTicket : Serializable {

    val segmentName: String
    val number: String

    class PlacedTicket(
        override val number: String,
        override val segmentName: String,
        val status: AviaTicketStatus,
        val seatInfo: PlaceSeatInfo?,
    ): PassengerTicket {
        /**
         * Serializable as well, so a PlacedTicket with seat info can be serialized whole.
         */
        class PlaceSeatInfo(
            val placeName: String,
            val seatType: String,
        ): Serializable
    }

    class RailwayTicket(
        override val number: String,
        override val segmentName: String,
        val status: RailwayTicketStatus,
        val seat: AppliedPlace?,
    ): PassengerTicket
}

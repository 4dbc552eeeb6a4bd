/*
 * Holds one ticket of a passenger: a top-level number with an avia-typed status, plus an optional
 * list of railway ticket numbers, each tagged with a segment index and its own railway status.
 */
package ru.zenvinex.api.account.model.booking_get

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TicketJson(
    @SerializedName("ticket_number")
    val number: String?,
    @SerializedName("status")
    val status: AviaPassengerTicketStatusJson?,
    @SerializedName("ticket_numbers")
    val railwayTicketNumbers: List<RailwayTicketNumbers>?
) : Serializable {

    class RailwayTicketNumbers(
        @SerializedName("segment_index")
        val segmentIndex: Int,
        @SerializedName("ticket_number")
        val ticketNumber: String,
        @SerializedName("status")
        val status: RailwayPassengerTicketStatusJson?
    ) : Serializable

}

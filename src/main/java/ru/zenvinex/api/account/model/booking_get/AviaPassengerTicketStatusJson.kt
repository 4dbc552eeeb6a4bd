/*
 * Lists passenger ticket states; through SerializedName, Gson maps each lowercase JSON string to
 * its constant and back.
 */
package ru.zenvinex.api.account.model.booking_get

import com.google.gson.annotations.SerializedName

enum class AviaPassengerTicketStatusJson {
    @SerializedName("unknown")
    UNKNOWN,

    @SerializedName("issued")
    ISSUED,

    @SerializedName("voided")
    VOIDED,

    @SerializedName("refunded")
    REFUNDED,

    @SerializedName("exchanged")
    EXCHANGED,

    @SerializedName("rejected")
    REJECTED,
}

/*
 * Lists the statuses a railway ticket can report, each bound by its SerializedName to the exact
 * lowercase string that Gson reads and writes for it.
 */
package ru.zenvinex.api.account.model.booking_get

import com.google.gson.annotations.SerializedName

enum class RailwayPassengerTicketStatusJson {

    /**
     * A status string that matches none of these names is read by Gson as null, not as UNKNOWN.
     */
    @SerializedName("unknown")
    UNKNOWN,

    @SerializedName("electronic_registration_absent")
    ELECTRONIC_REGISTRATION_ABSENT,

    @SerializedName("electronic_registration_present")
    ELECTRONIC_REGISTRATION_PRESENT,

    @SerializedName("not_confirmed")
    NOT_CONFIRMED,

    @SerializedName("places_returned")
    PLACES_RETURNED,

    @SerializedName("voided")
    VOIDED,

    @SerializedName("returned")
    RETURNED,

    @SerializedName("voucher_issued")
    VOUCHER_ISSUED,

    @SerializedName("trip_was_interrupted")
    TRIP_WAS_INTERRUPTED,

    @SerializedName("trip_was_interrupted_and_resumed_after")
    TRIP_WAS_INTERRUPTED_AND_RESUMED_AFTER

}

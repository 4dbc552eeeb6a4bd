/*
 * Describes a schedule change as a change kind plus flight data, with the kind read from lowercase
 * JSON strings.
 */
package ru.zenvinex.api.booking.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ScheduleChange(
    val changeType: ChangeType,
    val data: Data
) : Serializable {

    enum class ChangeType {
        @SerializedName("cancel") CANCEL,
        @SerializedName("change") CHANGE,
        @SerializedName("replace") REPLACE
    }

    /**
     * The current flight fields are required, while the old* counterparts are nullable and stay
     * null when absent.
     */
    class Data(
        val flight: String,
        val departureAirport: String,
        val arrivalAirport: String,
        val departureTime: String,
        val oldFlight: String? = null,
        val oldDepartureAirport: String? = null,
        val oldArrivalAirport: String? = null,
        val oldDepartureTime: String? = null
    ) : Serializable
}

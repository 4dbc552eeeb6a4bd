/*
 * Holds one booking route segment as read from JSON with Gson, where `@SerializedName` maps
 * snake_case keys onto these fields. Departure and arrival times are kept as raw strings. They are
 * turned into nullable `Date` values each time they are read, using the pattern `"yyyy-MM-dd
 * HH:mm"`. The private night-transfer flag and transit visa are exposed only as booleans.
 */
package ru.zenvinex.api.booking.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

import app.core.DateUtils

import ru.zenvinex.api.booking.model.prebooking.TransitVisa

/**
 * Java serialization of this class also needs the nested `VehicleJson` and `TransitVisa` values to
 * be serializable at runtime.
 */
data class BookingSegmentJson(
    val cabinClass: String? = null,
    @SerializedName("vehicle") val vehicleJson: VehicleJson,
    @SerializedName("departure_airport") val departureAirportCode: String,
    @SerializedName("arrival_airport") val arrivalAirportCode: String,
    @SerializedName("departure_time") val departureDate: String,
    val flightTime: Double = 0.0,
    @SerializedName("arrival_time") val arrivalDate: String,
    val departureTerminal: String? = null,
    val arrivalTerminal: String? = null,
    val equipment: String? = null,
    @SerializedName("airline") val airlineCode: String? = null,
    @SerializedName("operating_carrier") val carrierCode: String? = null,
    val flightNumber: String? = null,
    val days: Int = 0,
    val ruleId: Int = 0,
    val fareTableExists: Boolean? = null,
    private val nightTransfer: Boolean? = null,
    @SerializedName("transit_segment") val technicalChangeAirportCode: String? = null,
    @SerializedName("all_transit_segments") val transitSegments: List<String>? = null,
    val additionalFare: String? = null,
    private val transitVisa: TransitVisa? = null,
    val recordIndex: Int = 0,
    val tripIndex: Int = 0,
) : Serializable {

    /**
     * Has no backing field, so the string is parsed again on every read.
     */
    val arrivalDateTime: Date?
        get() = DateUtils.parseOrNull(arrivalDate, "yyyy-MM-dd HH:mm")

    val departureDateTime: Date?
        get() = DateUtils.parseOrNull(departureDate, "yyyy-MM-dd HH:mm")

    /**
     * A null flag, as when the key is absent, reads as `false`.
     */
    fun isNightTransfer(): Boolean = nightTransfer ?: false

    /**
     * Callers learn only whether a visa object exists; its contents stay private.
     */
    val hasTransitVisa: Boolean
        get() = transitVisa != null
}

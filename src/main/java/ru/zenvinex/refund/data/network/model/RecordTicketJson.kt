/*
 * Gson model of one ticket in a booking record: passenger, birthday, route cities and times, fare
 * key, record locator, and the trip and segment indexes that place it in the booking.
 */
package ru.zenvinex.refund.data.network.model

import com.google.gson.annotations.SerializedName

/**
 * Only status, expired and refundable are declared nullable. Gson fills fields by reflection and
 * ignores Kotlin nullability, so any other key missing from the JSON can still leave a non-null
 * field holding null.
 */
class RecordTicketJson(
    @SerializedName("passenger")
    val passenger: String,
    @SerializedName("birthday")
    val birthday: String,
    @SerializedName("segment_index")
    val segmentIndex: Int,
    @SerializedName("status")
    val status: String?,
    @SerializedName("expired")
    val expired: Boolean?,
    @SerializedName("refundable")
    val refundable: Boolean?,
    @SerializedName("fare_key")
    val fareKey: String,
    @SerializedName("departure_city")
    val departureCity: String,
    @SerializedName("arrival_city")
    val arrivalCity: String,
    @SerializedName("departure_time")
    val departureTime: String,
    @SerializedName("arrival_time")
    val arrivalTime: String,
    @SerializedName("trip_index")
    val tripIndex: Int,
    @SerializedName("record_locator")
    val recordLocator: String
)

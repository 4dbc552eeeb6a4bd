/*
 * Gson model of one segment offered in place of a replaced one. Every field is nullable. Dates and
 * times stay as raw strings, and each airport is a nested object with a name and a code.
 */
package ru.zenvinex.order_changes.data.network.model

import com.google.gson.annotations.SerializedName

class ReplacementSegmentJson(
    @SerializedName("flight_number")
    val flightNumber: String?,
    @SerializedName("departure_date")
    val departureDate: String?,
    @SerializedName("departure_time")
    val departureTime: String?,
    @SerializedName("departure_city")
    val departureCity: String?,
    @SerializedName("departure_airport")
    val departureAirport: AirportJson?,
    @SerializedName("arrival_time")
    val arrivalTime: String?,
    @SerializedName("arrival_city")
    val arrivalCity: String?,
    @SerializedName("arrival_airport")
    val arrivalAirport: AirportJson?,
)

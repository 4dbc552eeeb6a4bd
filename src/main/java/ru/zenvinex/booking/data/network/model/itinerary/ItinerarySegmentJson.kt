/*
 * Gson model of one itinerary segment: timing, flight identifiers, terminals, transit details, and
 * code strings for the airline, carrier and airports.
 */
package ru.zenvinex.booking.data.network.model.itinerary

import com.google.gson.annotations.SerializedName

import java.util.Date

class ItinerarySegmentJson(
        @SerializedName("night_transfer") val isNightTransfer: Boolean,
        @SerializedName("airport_change") val isAirportChange: Boolean,
        @SerializedName("wait_time") val waitTime: Int,
        @SerializedName("flight_time_sec") val flightTimeSec: Int,
        @SerializedName("flight_time") val flightTime: Int,
        @SerializedName("record_index") val recordIndex: Int,
        @SerializedName("trip_index") val tripIndex: Int,
        @SerializedName("flight_number") val flightNumber: String,
        @SerializedName("cabin_class") val cabinClass: String,
        @SerializedName("departure_terminal") val departureTerminal: String?,
        @SerializedName("arrival_terminal") val arrivalTerminal: String?,
        @SerializedName("rule_id") val ruleId: Int,
        @SerializedName("transit_segment") val technicalChangeAirportCode: String?,
        @SerializedName("all_transit_segments") val transitSegments: List<String>?,
        @SerializedName("airline") val airlineCode: String,
        @SerializedName("operating_carrier") val carrierCode: String,
        @SerializedName("departure_airport") val departurePortCode: String,
        @SerializedName("arrival_airport") val arrivalPortCode: String,
        @SerializedName("departure_time") val departureDate: Date,
        @SerializedName("arrival_time") val arrivalDate: Date,
        @SerializedName("equipment") val equipment: String?,
        @SerializedName("transit_visa") val transitVisa: TransitVisaJson?,
        @SerializedName("additional_fare") val additionalFare: String?,
        @SerializedName("fare_table_exists") val fareTableExists: Boolean
)

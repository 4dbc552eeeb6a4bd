/*
 * Gson request body for round-trip prices, where the departure date is a single string and the
 * return date is a range, so a fixed outbound date is priced across several return days.
 */
package ru.zenvinex.pricesearch.data.network.model

import com.google.gson.annotations.SerializedName
import ru.zenvinex.search.internal.data.network.model.DateRangeJson

class RoundTripBelneNiaJsonRequest(
        @SerializedName("departure") val departure: String,
        @SerializedName("arrival") val arrival: String,
        @SerializedName("departure_date") val departureDate: String,
        @SerializedName("return_date") val returnDate: DateRangeJson,
        @SerializedName("currency") val currency: String
)

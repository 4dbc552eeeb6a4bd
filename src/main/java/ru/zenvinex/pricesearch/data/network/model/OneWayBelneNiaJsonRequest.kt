/*
 * Gson request body for one-way prices, with departure and arrival strings, a date range for
 * departure and a currency. Every field is non-null in Kotlin.
 */
package ru.zenvinex.pricesearch.data.network.model

import com.google.gson.annotations.SerializedName
import ru.zenvinex.search.internal.data.network.model.DateRangeJson

class OneWayBelneNiaJsonRequest(
        @SerializedName("departure") val departure: String,
        @SerializedName("arrival") val arrival: String,
        @SerializedName("departure_date") val departureDate: DateRangeJson,
        @SerializedName("currency") val currency: String
)

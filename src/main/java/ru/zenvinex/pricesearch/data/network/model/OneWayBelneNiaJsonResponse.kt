/*
 * Gson reply to the one-way request, with nullable departure and arrival plus a list of prices per
 * departure day.
 */
package ru.zenvinex.pricesearch.data.network.model

import com.google.gson.annotations.SerializedName

class OneWayBelneNiaJsonResponse(
        @SerializedName("departure") val departure: String?,
        @SerializedName("arrival") val arrival: String?,
        @SerializedName("prices") val dayPrices: List<DepartureDayPricesJson>,
)

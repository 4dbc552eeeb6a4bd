/*
 * Gson reply to the round-trip request, with nullable departure and arrival plus prices per return
 * day.
 */
package ru.zenvinex.pricesearch.data.network.model

import com.google.gson.annotations.SerializedName

class RoundTripBelneNiaJsonResponse(
        @SerializedName("departure") val departure: String?,
        @SerializedName("arrival") val arrival: String?,
        @SerializedName("prices") val dayPrices: List<ReturnDayPricesJson>,
)

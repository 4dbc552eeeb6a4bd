/*
 * Gson model of one departure day's prices, with the date as raw text, the cabin class and the
 * variants read from "prices".
 */
package ru.zenvinex.pricesearch.data.network.model

import com.google.gson.annotations.SerializedName

class DepartureDayPricesJson(
        @SerializedName("departure_date") val departureDate: String?,
        @SerializedName("cabin_class") val cabinClass: CabinClassJson?,
        @SerializedName("prices") val variants: List<PriceVariant>,
)

/*
 * Gson-mapped price for one departure date; both fields are nullable, so missing JSON keys give
 * null.
 */
package ru.zenvinex.pricesearch.data.network.model

import com.google.gson.annotations.SerializedName

class DepartureDaySolutionJson(
    @SerializedName("departure_date") val departureDate: String?,
    @SerializedName("price") val price: PriceJson?,
)

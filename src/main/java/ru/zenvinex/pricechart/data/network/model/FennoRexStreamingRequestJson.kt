/*
 * Gson model of the request body for a streaming price query, with travellers, trips, dates and
 * filters under snake_case keys.
 */
package ru.zenvinex.pricechart.data.network.model

import com.google.gson.annotations.SerializedName

/**
 * clientPlatform defaults to "android"; currency and language may be null, and each inner dates
 * list holds strings.
 */
class FennoRexStreamingRequestJson(
    @SerializedName("agent")
    val agent: String,
    @SerializedName("cabin")
    val cabin: String,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("language")
    val language: String?,
    @SerializedName("client_platform")
    val clientPlatform: String = "android",
    @SerializedName("travelers")
    val travelers: TravelersJson,
    @SerializedName("trips")
    val trips: List<TripJson>,
    @SerializedName("dates")
    val dates: List<List<String>>,
    @SerializedName("filters")
    val filters: FiltersJson,
)

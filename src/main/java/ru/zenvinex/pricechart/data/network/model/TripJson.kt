/*
 * One route of the streaming request.
 */
package ru.zenvinex.pricechart.data.network.model

import com.google.gson.annotations.SerializedName

/**
 * The departure and arrival values are plain strings, sent under the same key names.
 */
class TripJson(
    @SerializedName("departure")
    val departure: String,
    @SerializedName("arrival")
    val arrival: String,
)

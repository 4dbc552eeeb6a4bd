/*
 * Gson model of one airline: a required name and an alliance that may be null.
 */
package ru.zenvinex.booking.data.network.model.itinerary

import com.google.gson.annotations.SerializedName

class AirlineInfoJson(
        @SerializedName("name") val name: String,
        @SerializedName("alliance") val alliance: String?
)

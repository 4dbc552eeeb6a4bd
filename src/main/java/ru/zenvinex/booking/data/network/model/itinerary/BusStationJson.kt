/*
 * Bus station name, read from JSON key airport, with city.
 */
package ru.zenvinex.booking.data.network.model.itinerary

import com.google.gson.annotations.SerializedName

class BusStationJson(
    @SerializedName("airport") val busStationName: String,
    val city: CityInfoJson
)

/*
 * Gson model of a railway station and its city.
 */
package ru.zenvinex.booking.data.network.model.itinerary

import com.google.gson.annotations.SerializedName

class RailwayStationInfoJson(
        @SerializedName("railway_station") val stationName: String,
        @SerializedName("city") val city: CityInfoJson
) {

    /**
     * Throws when the nested city code is null.
     */
    val cityCode: String
        get() = city.cityCode!!
}

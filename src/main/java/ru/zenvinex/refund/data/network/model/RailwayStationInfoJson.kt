/*
 * Gson model of a railway station: its name and the city it belongs to.
 */
package ru.zenvinex.refund.data.network.model

import com.google.gson.annotations.SerializedName

class RailwayStationInfoJson(
    @SerializedName("railway_station")
    val stationName: String,
    @SerializedName("city")
    val city: CityInfoJson
) {
    /**
     * Reads the code from the nested city and throws NullPointerException when that code is null,
     * because of the `!!` assertion.
     */
    val cityCode: String
        get() = city.cityCode!!
}

/*
 * Gson model of an airport, with its city and Russian name cases.
 */
package ru.zenvinex.booking.data.network.model.itinerary

import com.google.gson.annotations.SerializedName

class AirportInfoJson(
        @SerializedName("airport") val name: String,
        @SerializedName("city") val city: CityInfoJson,
        @SerializedName("meta") val ruNamecases: RuNamecasesJson
) {

    /**
     * Throws NullPointerException when the nested city code is null.
     */
    val cityCode: String
        get() = city.cityCode!!
}

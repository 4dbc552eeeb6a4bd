/*
 * Gson model of an airport, with its city and the name cases under the meta key.
 */
package ru.zenvinex.refund.data.network.model

import com.google.gson.annotations.SerializedName

class AirportInfoJson(
    @SerializedName("airport")
    val name: String,
    @SerializedName("city")
    val city: CityInfoJson,
    @SerializedName("meta")
    val ruNamecases: RuNamecasesJson
) {
    /**
     * Throws NullPointerException when the city's nullable code is null.
     */
    val cityCode: String
        get() = city.cityCode!!
}

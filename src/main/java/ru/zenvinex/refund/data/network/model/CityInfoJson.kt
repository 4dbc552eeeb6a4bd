/*
 * Gson model of a city; its code may be null, and AirportInfoJson.cityCode throws in that case.
 */
package ru.zenvinex.refund.data.network.model

import com.google.gson.annotations.SerializedName

class CityInfoJson(
    @SerializedName("city")
    val cityName: String,
    @SerializedName("code")
    val cityCode: String?,
    @SerializedName("country")
    val countryName: String,
    @SerializedName("meta")
    val ruNamecases: RuNamecasesJson
)

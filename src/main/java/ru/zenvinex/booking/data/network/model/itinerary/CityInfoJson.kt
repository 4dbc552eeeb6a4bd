/*
 * Gson model of a city, with its country and Russian name cases.
 */
package ru.zenvinex.booking.data.network.model.itinerary

import com.google.gson.annotations.SerializedName

class CityInfoJson(
        @SerializedName("city") val cityName: String,
        @SerializedName("code") val cityCode: String?,
        @SerializedName("country") val countryName: String,
        @SerializedName("meta") val ruNamecases: RuNamecasesJson
)

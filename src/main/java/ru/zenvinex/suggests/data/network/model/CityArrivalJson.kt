/*
 * One arrival city as Gson maps it, with its code, name and country each read from a snake_case
 * key.
 */
package ru.zenvinex.suggests.data.network.model

import com.google.gson.annotations.SerializedName

class CityArrivalJson(
    @SerializedName("arrival_code")
    val arrivalCode: String,

    @SerializedName("arrival_name")
    val arrivalName: String,

    @SerializedName("arrival_country")
    val arrivalCountry: String
)

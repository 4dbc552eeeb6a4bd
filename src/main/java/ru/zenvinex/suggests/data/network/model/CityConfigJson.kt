/*
 * Pairs one departure code with the arrival cities that Gson reads from the arrival_list key.
 */
package ru.zenvinex.suggests.data.network.model

import com.google.gson.annotations.SerializedName

class CityConfigJson(
    @SerializedName("departure_code")
    val departureCode: String,

    @SerializedName("arrival_list")
    val arrivalList: List<CityArrivalJson>
)

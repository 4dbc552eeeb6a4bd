/*
 * One arrival country with a code and a name, mapped by Gson from snake_case keys.
 */
package ru.zenvinex.suggests.data.network.model

import com.google.gson.annotations.SerializedName

class CountryArrivalJson(
    @SerializedName("arrival_code")
    val arrivalCode: String,

    @SerializedName("arrival_name")
    val arrivalName: String
)

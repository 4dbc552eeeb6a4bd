/*
 * Holds a city entry read by Gson, where keys such as "city", "country" and "ru_in" fill
 * differently named properties, and every property defaults to null.
 */
package ru.zenvinex.api.booking.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class City(
    @SerializedName("city") val cityName: String? = null,
    @SerializedName("country") val countryName: String? = null,
    @SerializedName("ru_in") val toName: String? = null,
    @SerializedName("ru_from") val fromName: String? = null,
    @SerializedName("ru_where") val whereName: String? = null,
    val meta: Meta? = null
) : Serializable {

    /**
     * Keeps its JSON names unchanged, and `in` needs backticks because it is a Kotlin keyword.
     */
    data class Meta(
        val `in`: String? = null,
        val from: String? = null,
        val where: String? = null
    ) : Serializable
}

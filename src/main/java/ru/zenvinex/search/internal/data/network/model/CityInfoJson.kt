/*
 * Gson model of a city with its name, country code and optional name forms.
 */
package ru.zenvinex.search.internal.data.network.model

import com.google.gson.annotations.SerializedName

data class CityInfoJson(
    val name: String,
    val countryCode: String,
    val nameCases: NameCasesJson?
) {
    /**
     * Every form is nullable; the JSON key "in" maps to into, because in is a Kotlin keyword.
     */
    data class NameCasesJson(
        @SerializedName("in")
        val into: String?,
        val from: String?,
        val through: String?,
        val where: String?,
        val dative: String?,
        val instrumental: String?
    )
}

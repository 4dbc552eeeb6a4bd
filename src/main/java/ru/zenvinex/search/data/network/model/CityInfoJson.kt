/*
 * Decoded city entry that maps the snake_case JSON keys to camelCase properties; the whole block
 * of name forms may be null.
 */
package ru.zenvinex.search.data.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class CityInfoJson(
    val name: String,
    @SerialName("country_code")
    val countryCode: String,
    @SerialName("name_cases")
    val nameCases: NameCasesJson?,
) {
    /**
     * Holds other forms of the city name, and each one may be null; the JSON key in is mapped to
     * into because in is a Kotlin keyword.
     */
    @Serializable
    class NameCasesJson(
        @SerialName("in")
        val into: String?,
        val from: String?,
        val through: String?,
        val where: String?,
        val dative: String?,
        val instrumental: String?,
    )
}

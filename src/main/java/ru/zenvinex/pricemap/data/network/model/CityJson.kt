/*
 * Serializable city record that maps snake_case JSON keys to properties, with coordinates as a
 * list of doubles and nested name and solutions objects.
 */
package ru.zenvinex.pricemap.data.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class CityJson(
    @SerialName("stat_counter") val statCounter: Long,
    val coords: List<Double>,
    @SerialName("code") val code: String,
    @SerialName("country_code") val countryCode: String,
    val name: CityNameJson,
    val solutions: SolutionsJson,
)

/*
 * JSON model of a point with nested name and solutions objects.
 */
package ru.zenvinex.pricemap.data.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Coordinates arrive as a bare number list rather than as named fields.
 */
@Serializable
class PriceGeoPointJson(
    val coords: List<Double>,
    val code: String,
    @SerialName("country_code") val countryCode: String,
    val name: CityNameJson,
    val solutions: SolutionsJson,
    @SerialName("stat_counter") val statCounter: Long,
)

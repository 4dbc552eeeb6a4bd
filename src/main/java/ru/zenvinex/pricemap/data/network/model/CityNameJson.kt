/*
 * Serializable set of a city's names: one English form plus several Russian variants, read from
 * snake_case keys such as ru_dative and ru_where.
 */
package ru.zenvinex.pricemap.data.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class CityNameJson(
    val en: String,
    val ru: String,
    @SerialName("ru_dative") val ruDative: String,
    @SerialName("ru_from") val ruFrom: String,
    @SerialName("ru_in") val ruIn: String,
    @SerialName("ru_instrumental") val ruInstrumental: String,
    @SerialName("ru_through") val ruThrough: String,
    @SerialName("ru_where") val ruWhere: String,
)

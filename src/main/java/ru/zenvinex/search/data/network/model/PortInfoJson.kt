/*
 * Decoded port entry: a name plus the code read from city_code.
 */
package ru.zenvinex.search.data.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PortInfoJson(
    val name: String,
    @SerialName("city_code")
    val cityCode: String,
)

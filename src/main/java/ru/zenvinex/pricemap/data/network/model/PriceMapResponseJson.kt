/*
 * Decodes a price map response whose cities key holds priced geographic points.
 */
package ru.zenvinex.pricemap.data.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class PriceMapResponseJson(
    @SerialName("cities") val cities: List<PriceGeoPointJson>,
)

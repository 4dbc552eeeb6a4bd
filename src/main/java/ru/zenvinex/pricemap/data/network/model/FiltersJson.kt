/*
 * Boolean flags decoded from JSON with kotlinx.serialization.
 */
package ru.zenvinex.pricemap.data.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The baggage and direct flags accept null, while the airplane and business flags must be real
 * booleans.
 */
@Serializable
class FiltersJson(
    @SerialName("with_baggage") val withBaggage: Boolean?,
    @SerialName("airplane_only") val airplaneOnly: Boolean,
    @SerialName("is_direct") val isDirect: Boolean?,
    val business: Boolean,
)

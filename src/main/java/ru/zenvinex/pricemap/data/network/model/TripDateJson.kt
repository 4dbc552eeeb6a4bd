/*
 * Serializable pair of required from/to strings bounding a trip's dates.
 */
package ru.zenvinex.pricemap.data.network.model

import kotlinx.serialization.Serializable

@Serializable
class TripDateJson(
    val from: String,
    val to: String
)

/*
 * Serializable trip with optional departure and arrival, plus a required nested from/to date pair.
 */
package ru.zenvinex.pricemap.data.network.model

import kotlinx.serialization.Serializable

@Serializable
class TripJson(
    val departure: String?,
    val arrival: String?,
    val date: TripDateJson
)

/*
 * Describes the JSON body of a price map request for kotlinx.serialization; each property is
 * written under the key in its @SerialName, so renaming a Kotlin property leaves the wire format
 * unchanged.
 */
package ru.zenvinex.pricemap.data.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class PriceMapRequestJson(
    @SerialName("agent") val agent: String,
    @SerialName("cabin") val cabin: String,
    @SerialName("client_platform") val clientPlatform: String,
    @SerialName("currency") val currency: String,
    @SerialName("language") val language: String,
    @SerialName("trips") val trips: List<TripJson>,
    @SerialName("camera_coords") val cameraCoords: CameraCoordinatesJson,
    @SerialName("filters") val filters: FiltersJson,
)

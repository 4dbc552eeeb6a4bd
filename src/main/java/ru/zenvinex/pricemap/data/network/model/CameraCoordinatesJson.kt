/*
 * Serializable pair of corner points, top-left and bottom-right, each held as an array of doubles.
 */
package ru.zenvinex.pricemap.data.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class CameraCoordinatesJson(
    @SerialName("top_left") val topLeft: Array<Double>,
    @SerialName("bottom_right") val bottomRight: Array<Double>,
)

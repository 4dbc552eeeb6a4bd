/*
 * Summary statistics for a track: the point count and the left, right and night percentages, each
 * null if its key is absent.
 */
package ru.zenvinex.solvaria.internal.data.network

import com.google.gson.annotations.SerializedName

class SolvariaStat(

    @SerializedName("total_point") val pointsNumber: Int?,
    @SerializedName("percent_left") val leftPercent: Float?,
    @SerializedName("percent_right") val rightPercent: Float?,
    @SerializedName("percent_night") val nightPercent: Float?
)

/*
 * Top-level /call response, holding the track points and summary statistics, both nullable.
 */
package ru.zenvinex.solvaria.internal.data.network

import com.google.gson.annotations.SerializedName

class SolvariaResponse(
    @SerializedName("flight_points") val point: List<SolvariaPoint>?,
    @SerializedName("flight_stats") val stats: SolvariaStat?
)
